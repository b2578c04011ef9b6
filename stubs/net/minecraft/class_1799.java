// Stand-in for Minecraft's item stack: an item's name, a count and its food, if it is food.
package net.minecraft;

public class class_1799 {
    public final String item;
    public int count;
    private final class_4174 food;

    public class_1799(String item, int count, class_4174 food) {
        this.item = item;
        this.count = count;
        this.food = food;
    }

    public static class_1799 empty() {
        // Minecraft shares one EMPTY instead.
        return new class_1799("air", 0, null);
    }

    public int method_7947() {
        return count;
    }

    public boolean method_7960() {
        return count <= 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(ComponentType<T> type) {
        return type == class_9334.field_50075 && !method_7960() ? (T) food : null;
    }

    public boolean method_57826(ComponentType<?> type) {
        return method_58694(type) != null;
    }

    /** Takes that many items off this stack into a new one. */
    public class_1799 split(int amount) {
        // No cap at count, unlike Minecraft's split.
        count -= amount;
        return new class_1799(item, amount, food);
    }
}
