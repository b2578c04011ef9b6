// Stand-in for Minecraft's game options: the key bindings that the mod holds and releases.
package net.minecraft;

public class Options {
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "movement"));

    public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, 'W', CATEGORY);
    public final class_304 field_1881 = new class_304("key.back", class_3675.class_307.field_1668, 'S', CATEGORY);
    public final class_304 field_1913 = new class_304("key.left", class_3675.class_307.field_1668, 'A', CATEGORY);
    public final class_304 field_1849 = new class_304("key.right", class_3675.class_307.field_1668, 'D', CATEGORY);
    public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, 340, CATEGORY);
    /**
     * In Minecraft, attack and use are mouse buttons 0 and 1, and a new binding registers itself;
     * here they use the key type, and none joins class_304.REGISTERED.
     */
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1668, 0, CATEGORY);
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1668, 1, CATEGORY);

    /** The held keys, in this order, as the host prints them. */
    public String held() {
        StringBuilder held = new StringBuilder();
        for (class_304 key : new class_304[] {field_1894, field_1881, field_1913, field_1849, field_1832, field_1886, field_1904}) {
            if (key.pressed) {
                held.append(held.length() == 0 ? "" : " ").append(key.translationKey.substring(4));
            }
        }
        return held.length() == 0 ? "none" : held.toString();
    }
}
