// Stand-in for Minecraft's block hit result: a block position and the side hit.
package net.minecraft;

public class class_3965 extends class_239 {
    private final BlockPos pos;
    private final String side;

    public class_3965(BlockPos pos, String side) {
        this.pos = pos;
        this.side = side;
    }

    public BlockPos method_17777() {
        return pos;
    }

    public String method_17780() {
        return side;
    }
}
