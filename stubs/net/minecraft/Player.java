// Stand-in for Minecraft's client player: inventory, off-hand, hunger, item use and messages.
package net.minecraft;

public class Player {
    public final ScreenHandler field_7498 = new ScreenHandler(0);
    public ScreenHandler field_7512 = field_7498;
    public final Inventory inventory = new Inventory();
    public final HungerManager hunger = new HungerManager();
    public class_1799 offHand = class_1799.empty();
    public int useTicks;
    private class_1268 usedHand;

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println("message: " + message + (actionBar ? " (action bar)" : ""));
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public HungerManager method_7344() {
        return hunger;
    }

    public boolean method_6115() {
        return useTicks > 0;
    }

    public Inventory method_31548() {
        return inventory;
    }

    public void method_6104(class_1268 hand) {
        System.out.println("swing " + hand);
    }

    public class_1799 stackIn(class_1268 hand) {
        // Main hand is always slot 0, not the selected slot.
        return hand == class_1268.field_5810 ? offHand : inventory.method_5438(0);
    }

    /** Starts eating the food in that hand when hunger allows it, for 32 ticks. */
    public void use(class_1268 hand) {
        class_4174 food = stackIn(hand).method_58694(class_9334.field_50075);
        if (food != null && (hunger.method_7587() || food.comp_2493())) {
            // Fixed 32 ticks; Minecraft varies it per item.
            useTicks = 32;
            usedHand = hand;
        }
    }

    /** One game tick: an item in use is eaten when its use time ends. */
    public void tick() {
        if (useTicks > 0 && --useTicks == 0) {
            class_1799 stack = stackIn(usedHand);
            class_4174 food = stack.method_58694(class_9334.field_50075);
            stack.count--;
            hunger.foodLevel = Math.min(20, hunger.foodLevel + food.nutrition);
            System.out.println("eat: " + stack.item + ", hunger " + hunger.foodLevel);
        }
    }
}
