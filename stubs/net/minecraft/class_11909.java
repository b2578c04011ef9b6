// Stand-in for Minecraft's mouse click: where it is.
package net.minecraft;

public record class_11909(double x, double comp_4799) {
}
