// Stand-in for Minecraft's client world: only the blocks that the host has placed, air elsewhere.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class World {
    public final Map<BlockPos, String> blocks = new HashMap<>();

    public BlockState method_8320(BlockPos pos) {
        return new BlockState(blocks.getOrDefault(pos, "air"));
    }
}
