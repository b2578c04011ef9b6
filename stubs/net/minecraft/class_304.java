// Stand-in for Minecraft's key binding: held or not, and the presses not yet handled.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The bindings that key presses reach. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    public final String translationKey;
    public final int code;
    public boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        // Not added to REGISTERED, unlike Minecraft, which registers each binding.
        this.translationKey = translationKey;
        this.code = code;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** One press of a key: each binding on that key counts it. */
    public static void press(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
