/*
 * Builds the mod's menu screen: a centred panel with a title, a caption and one module tile, plus
 * a button that opens MinerScreen with this screen as its parent. createScreen is the only way in,
 * and method_25419 hands the stored parent to field_22787.method_1507. Layout and drawing each
 * compute the same centred 330 by 118 panel from the current screen size, so the button lines up
 * with the drawn tile.
 */
package zenmetia.romanguilds.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class ModMenuScreen {
    private ModMenuScreen() {
    }

    public static class_437 createScreen(class_437 parent) {
        return new ProjectsScreen(parent);
    }

    @Environment(EnvType.CLIENT)
    private static final class ProjectsScreen extends class_437 {
        /**
         * Whatever screen the caller passed in; it is handed back when this screen closes.
         */
        private final class_437 parent;

        private ProjectsScreen(class_437 parent) {
            super(class_2561.method_43470("NOMAD // PROJEKTY"));
            this.parent = parent;
        }

        @Override
        public void method_25419() {
            // Without field_22787, closing does nothing.
            if (this.field_22787 != null) {
                this.field_22787.method_1507(this.parent);
            }
        }

        @Override
        protected void method_25426() {
            // These sizes must match those in method_25420, which recomputes the panel each frame;
            // x and y are the panel's top-left corner. Example: a 400 by 300 screen gives x 35 and
            // y 91, which puts the button at 203,155.
            int panelWidth = 330;
            int panelHeight = 118;
            int x = this.field_22789 / 2 - panelWidth / 2;
            int y = this.field_22790 / 2 - panelHeight / 2;

            // The 132 by 20 button at offset 168,64 lies inside the module tile, which spans y+54
            // to y+94 and x+18 to x+312.
            this.method_37063(class_4185.method_46430(
                            class_2561.method_43470("OTWÓRZ KOPACZ"),
                            button -> this.field_22787.method_1507(new MinerScreen(this)))
                    .method_46434(x + 168, y + 64, 132, 20)
                    .method_46431());
        }

        @Override
        public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
            int panelWidth = 330;
            int panelHeight = 118;
            int x = this.field_22789 / 2 - panelWidth / 2;
            int y = this.field_22790 / 2 - panelHeight / 2;

            drawIndustrialPanel(context, x, y, panelWidth, panelHeight);
            // Colours are ARGB with full alpha; the text is centred on the screen's horizontal
            // middle.
            context.method_27534(this.field_22793, class_2561.method_43470("NOMAD // PROJEKTY"), this.field_22789 / 2, y + 18, 0xFF64B5FF);
            context.method_27534(this.field_22793, class_2561.method_43470("WYBIERZ MODUŁ"), this.field_22789 / 2, y + 36, 0xFFB7CDE0);

            drawModule(context, x + 18, y + 54, panelWidth - 36, "KOPACZ", "panel automatyzacji", 0xFF4FE0B1);
        }

        /**
         * Draws a border from four 2-pixel strips that stop 6 pixels short of each corner, leaving
         * the outer corners open. It then fills the area just inside the strips with a mostly
         * opaque colour, never covering them.
         */
        private void drawIndustrialPanel(class_332 context, int x, int y, int panelWidth, int panelHeight) {
            int border = 0xFF4C7FA6;
            context.method_25294(x + 6, y, x + panelWidth - 6, y + 2, border);
            context.method_25294(x, y + 6, x + 2, y + panelHeight - 6, border);
            context.method_25294(x + panelWidth - 2, y + 6, x + panelWidth, y + panelHeight - 6, border);
            context.method_25294(x + 6, y + panelHeight - 2, x + panelWidth - 6, y + panelHeight, border);
            context.method_25294(x + 2, y + 2, x + panelWidth - 2, y + panelHeight - 2, 0xEB171F2D);
        }

        private void drawModule(class_332 context, int x, int y, int moduleWidth, String name, String detail, int accent) {
            context.method_25294(x, y, x + moduleWidth, y + 40, 0xF0212D40);
            context.method_25294(x, y, x + 3, y + 40, accent);
            context.method_25294(x + 3, y, x + moduleWidth, y + 1, 0xFF4C7FA6);
            context.method_25294(x + 3, y + 39, x + moduleWidth, y + 40, 0xFF4C7FA6);
            context.method_27535(this.field_22793, class_2561.method_43470(name), x + 14, y + 9, accent);
            context.method_27535(this.field_22793, class_2561.method_43470(detail), x + 14, y + 23, 0xFFB7CDE0);
        }
    }

}
