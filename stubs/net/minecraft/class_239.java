// Stand-in for Minecraft's hit result: what the crosshair hits.
package net.minecraft;

public class class_239 {
}
