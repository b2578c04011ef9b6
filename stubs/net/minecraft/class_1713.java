// Stand-in for Minecraft's slot actions: the pick-up click only.
package net.minecraft;

public enum class_1713 {
    field_7790
}
