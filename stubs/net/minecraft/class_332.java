// Stand-in for Minecraft's draw context: draws nothing.
package net.minecraft;

/**
 * Every method here draws nothing, unlike Minecraft's draw context.
 */
public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
    }

    public void method_51427(class_1799 stack, int x, int y) {
    }

    public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
    }

    public void method_51446(class_327 renderer, class_1799 stack, int x, int y) {
    }
}
