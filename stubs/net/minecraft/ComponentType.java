// Stand-in for Minecraft's item component type, a key of an item stack's components.
package net.minecraft;

public final class ComponentType<T> {
}
