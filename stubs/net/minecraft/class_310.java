// Stand-in for Minecraft's game client (class_310): keeps only the state that the mod reads.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public Player field_1724;
    public World field_1687;
    public class_437 field_1755;
    public Options field_1690;
    public InteractionManager field_1761;
    public class_239 field_1765;
    public class_327 field_1772 = new class_327();
    public NetworkHandler networkHandler;
    public int guiWidth;
    public int guiHeight;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Unlike here, Minecraft turns null into the title screen when no world is loaded.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.title()));
        if (screen != null) {
            screen.init(this, guiWidth, guiHeight);
        }
    }

    public NetworkHandler method_1562() {
        return networkHandler;
    }
}
