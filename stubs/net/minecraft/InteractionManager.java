// Stand-in for Minecraft's client interaction manager: item use, slot clicks and block attacks,
// each printed as the server would see it.
package net.minecraft;

public class InteractionManager {
    public void method_2919(Player player, class_1268 hand) {
        System.out.println("use " + hand);
        player.use(hand);
    }

    /** The pick-up clicks: button 0 takes a whole stack, button 1 puts one item down, -999 throws. */
    public void method_2906(int syncId, int slot, int button, class_1713 action, Player player) {
        System.out.println("click slot " + slot + " button " + button);
        class_1799 cursor = player.field_7512.cursor;
        if (slot == -999) {
            if (!cursor.method_7960()) {
                System.out.println("throw " + cursor.count + " " + cursor.item);
            }
            player.field_7512.cursor = class_1799.empty();
            return;
        }
        // Slots 36-44 map to hotbar 0-8; others unchanged.
        int inventorySlot = slot >= 36 ? slot - 36 : slot;
        class_1799 stack = player.inventory.stacks[inventorySlot];
        if (button == 0 && cursor.method_7960()) {
            player.field_7512.cursor = stack;
            player.inventory.stacks[inventorySlot] = class_1799.empty();
        } else if (button == 1 && stack.method_7960() && !cursor.method_7960()) {
            player.inventory.stacks[inventorySlot] = cursor.split(1);
        }
    }

    public void method_2910(BlockPos pos, String side) {
        System.out.println("attack block " + pos.x() + " " + pos.y() + " " + pos.z() + " " + side);
    }
}
