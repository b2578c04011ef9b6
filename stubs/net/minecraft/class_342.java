// Stand-in for Minecraft's text field: its text, cut to a max length.
package net.minecraft;

public class class_342 extends class_339 {
    private int maxLength = 32;
    private String text = "";

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 label) {
        super(x, y, width, height, label);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    /**
     * Minecraft also checks a text predicate and notifies a change listener here.
     */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
    }
}
