// Stand-in for Minecraft's inventory screen handler: its sync id and the stack on the cursor.
package net.minecraft;

public class ScreenHandler {
    public final int field_7763;
    public class_1799 cursor = class_1799.empty();

    public ScreenHandler(int syncId) {
        field_7763 = syncId;
    }

    public class_1799 method_34255() {
        return cursor;
    }
}
