// Stand-in for Minecraft's item component types: the food component only.
package net.minecraft;

public final class class_9334 {
    public static final ComponentType<class_4174> field_50075 = new ComponentType<>();
}
