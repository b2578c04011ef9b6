// Stand-in for Minecraft's hands.
package net.minecraft;

public enum class_1268 {
    field_5808("main hand"), field_5810("off hand");

    private final String name;

    class_1268(String name) {
        this.name = name;
    }

    /**
     * Minecraft's enum prints its constant name.
     */
    @Override
    public String toString() {
        return name;
    }
}
