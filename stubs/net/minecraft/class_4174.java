// Stand-in for Minecraft's food component: its nutrition, and whether it can be eaten at full hunger.
package net.minecraft;

public class class_4174 {
    public final int nutrition;
    private final boolean canAlwaysEat;

    public class_4174(int nutrition, boolean canAlwaysEat) {
        this.nutrition = nutrition;
        this.canAlwaysEat = canAlwaysEat;
    }

    public boolean comp_2493() {
        return canAlwaysEat;
    }
}
