// Stand-in for Minecraft's player inventory: slots 0-35, 0-8 the hotbar.
package net.minecraft;

public class Inventory {
    public final class_1799[] stacks = new class_1799[36];

    public Inventory() {
        for (int slot = 0; slot < stacks.length; slot++) {
            stacks[slot] = class_1799.empty();
        }
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }
}
