// Stand-in for Minecraft's narration builder: nothing is drawn or narrated here.
package net.minecraft;

public class class_6382 {
}
