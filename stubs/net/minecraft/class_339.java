// Stand-in for Minecraft's clickable widget: a box with a label.
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    protected int field_22758;
    protected int field_22759;
    private final class_2561 message;
    private boolean hovered;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public void method_25348(class_11909 click, boolean doubleClick) {
    }

    protected void method_25349(class_11909 click, double deltaX, double deltaY) {
    }

    protected abstract void method_47399(class_6382 builder);

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks);

    public boolean method_49606() {
        return hovered;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public class_2561 method_25369() {
        return message;
    }

    /**
     * Minecraft's widget is only under the mouse when it is also active and visible; this stub has
     * no such flags.
     */
    public boolean contains(double pointX, double pointY) {
        return pointX >= x && pointY >= y && pointX < x + field_22758 && pointY < y + field_22759;
    }

    public void render(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        hovered = contains(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, deltaTicks);
    }
}
