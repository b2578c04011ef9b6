// Stand-in for Minecraft's screen: a title, its widgets, and a left click handed to the first
// widget under it. Draws nothing of its own.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    private final class_2561 title;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 title() {
        return title;
    }

    /** Called by the client when the screen opens: sets the client and size, then builds the widgets. */
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        method_25420(context, mouseX, mouseY, deltaTicks);
        for (class_339 widget : widgets) {
            widget.render(context, mouseX, mouseY, deltaTicks);
        }
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37067() {
        widgets.clear();
    }

    /** The first widget at that point, or null. */
    public class_339 widgetAt(double x, double y) {
        for (class_339 widget : widgets) {
            if (widget.contains(x, y)) {
                return widget;
            }
        }
        return null;
    }
}
