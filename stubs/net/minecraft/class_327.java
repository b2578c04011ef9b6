// Stand-in for Minecraft's text renderer: nothing is drawn or narrated here.
package net.minecraft;

public class class_327 {
}
