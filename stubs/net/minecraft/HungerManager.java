// Stand-in for Minecraft's hunger manager: the food level, 0 to 20.
package net.minecraft;

public class HungerManager {
    public int foodLevel = 20;

    public boolean method_7587() {
        return foodLevel < 20;
    }
}
