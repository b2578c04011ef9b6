// Stand-in for Minecraft's block state: the block's name.
package net.minecraft;

public record BlockState(String block) {
    public boolean method_26215() {
        return block.equals("air");
    }
}
