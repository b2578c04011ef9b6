/*
 * Client-side settings panel for the miner. It is a 390x300 panel centered on screen, with a left
 * column of tab buttons and a right area whose widgets and labels depend on the selected Tab.
 * Building and drawing both switch on the same tab field, so each tab pairs an init method that
 * adds its widgets with a draw method that paints its static text. Typed values are read back,
 * clamped and written to ModConfig only on leaving a tab, closing, or pressing a start button. The
 * toggle, slot, unit and mode buttons write ModConfig at once on click. Start and stop go through
 * MinerController, and saving an interval also resets the matching schedule there.
 */
package zenmetia.romanguilds.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_6382;

import zenmetia.romanguilds.ModConfig;

@Environment(EnvType.CLIENT)
public class MinerScreen extends class_437 {
    /**
     * Packed colour values passed straight to the fill and text calls; only their names tell them
     * apart, and they are shared by the tab drawers and every widget class below.
     */
    private static final int PANEL = -350806227;
    private static final int PANEL_ALT = -266261184;
    private static final int BORDER = -11763802;
    private static final int WHITE = -1510401;
    private static final int MUTED = -6375476;
    private static final int RED = -35444;
    private static final int DARK_RED = -12573647;
    private static final int GREEN = -10952526;
    private static final int BLUE = -10177025;
    private static final int PURPLE = -5010177;
    private static final int SELECTED_SLOT = -14136993;
    /**
     * Every label and widget is placed by a fixed offset from the panel's top-left corner, tuned
     * for this size. Changing the size only re-centers the panel; the content inside keeps its
     * hardcoded positions.
     */
    private static final int PANEL_WIDTH = 390;
    private static final int PANEL_HEIGHT = 300;

    private final class_437 parent;
    /**
     * One command field and one interval field per schedule row, indexed the same as ModConfig's
     * miner lists. They are filled only by initCommandsTab, and saveSettings reads every slot, so
     * saveSettings must run only once that tab has been built.
     */
    private final class_342[] commandFields = new class_342[ModConfig.MAX_MINER_COMMANDS];
    private final class_342[] intervalFields = new class_342[ModConfig.MAX_MINER_COMMANDS];
    /**
     * Each field stays null until its tab is first built, and it keeps pointing at the old widget
     * after a tab switch. The save methods check for null, and they are only dispatched for the
     * current tab, so a stale field is never read.
     */
    private class_342 widthField;
    private class_342 dropIntervalField;
    private class_342 foodIntervalField;
    /**
     * One value per navigation button. The same value picks both the init method in method_25426
     * and the draw method in method_25420.
     */
    @Environment(EnvType.CLIENT)
    private enum Tab {
        MAIN, COMMANDS, DROP_SLOTS, FOOD, MODE_533, HELP
    }
    /**
     * Kept across rebuilds, so every call to method_25426 rebuilds whichever tab was last
     * selected, starting with MAIN.
     */
    private Tab tab = Tab.MAIN;

    /**
     * The parent screen is kept so that method_25419 can return to it. startAndClose ignores it
     * and leaves with null.
     */
    public MinerScreen(class_437 parent) {
        super(class_2561.method_43470("ROMAN // KOPACZ"));
        this.parent = parent;
    }

    /**
     * Adds only the current tab's widgets. switchTab clears the old widgets first and then calls
     * this again.
     */
    @Override
    protected void method_25426() {
        switch (tab) {
            case MAIN -> initMainTab();
            case COMMANDS -> initCommandsTab();
            case DROP_SLOTS -> initDropSlotsTab();
            case FOOD -> initFoodTab();
            case MODE_533 -> init533Tab();
            case HELP -> initHelpTab();
        }
    }

    /**
     * Six buttons stacked 30 px apart from y+62. At x+14 with width 86 they end at x+100, left of
     * the divider line that drawHeader draws at x+106.
     */
    private void addTabButtons(int x, int y) {
        method_37063(new NavigationButton(x + 14, y + 62, class_2561.method_43470("G\u0141\u00d3WNE"), Tab.MAIN));
        method_37063(new NavigationButton(x + 14, y + 92, class_2561.method_43470("KOMENDY"), Tab.COMMANDS));
        method_37063(new NavigationButton(x + 14, y + 122, class_2561.method_43470("SLOTY"), Tab.DROP_SLOTS));
        method_37063(new NavigationButton(x + 14, y + 152, class_2561.method_43470("JEDZENIE"), Tab.FOOD));
        method_37063(new NavigationButton(x + 14, y + 182, class_2561.method_43470("5/3/3"), Tab.MODE_533));
        method_37063(new NavigationButton(x + 14, y + 212, class_2561.method_43470("PORADNIK"), Tab.HELP));
    }

    private void initMainTab() {
        int x = panelX(), y = panelY();
        // Two characters at most. The typed value is later clamped to 1-64 by saveWidth, so "99"
        // is stored as 64.
        widthField = method_37063(new class_342(field_22793, x + 122, y + 164, 142, 22, class_2561.method_43470("Szeroko\u015b\u0107")));
        widthField.method_1880(2);
        widthField.method_1852(Integer.toString(ModConfig.minerWidth));
        addTabButtons(x, y);
        method_37063(new ModeButton(x + 278, y + 160));
        // startAndClose closes the screen without going through method_25419, so the width has to
        // be saved here first or the typed value would be lost.
        method_37063(new RomanButton(x + 122, y + 248, 118, 25, class_2561.method_43470("URUCHOM"), GREEN, () -> { saveWidth(); startAndClose(); }));
        // Stopping leaves the screen open and saves nothing.
        method_37063(new RomanButton(x + 250, y + 248, 118, 25, class_2561.method_43470("ZATRZYMAJ"), RED, () -> MinerController.stop(field_22787)));
    }

    private void initCommandsTab() {
        int x = panelX(), y = panelY();
        addTabButtons(x, y);
        for (int index = 0; index < ModConfig.MAX_MINER_COMMANDS; index++) {
            // Rows are 34 px apart from y+86. Index 0 sits at y+86 and index 2 at y+154.
            int row = y + 86 + index * 34;
            class_342 command = new class_342(field_22793, x + 124, row, 124, 22, class_2561.method_43470("Komenda"));
            command.method_1880(256);
            // This reads ModConfig.minerCommands and minerIntervalsMinutes by index, so both lists
            // must hold at least MAX_MINER_COMMANDS entries.
            command.method_1852(ModConfig.minerCommands.get(index));
            commandFields[index] = method_37063(command);
            class_342 interval = new class_342(field_22793, x + 256, row, 40, 22, class_2561.method_43470("Czas"));
            interval.method_1880(2);
            interval.method_1852(Integer.toString(ModConfig.minerIntervalsMinutes.get(index)));
            intervalFields[index] = method_37063(interval);
            // The unit button writes its seconds flag straight into ModConfig. saveSettings later
            // copies that flag back unchanged beside the typed interval.
            method_37063(new UnitButton(x + 300, row, index));
        }
        // The save step rebuilds all rows and resets the command schedule before the miner starts.
        method_37063(new RomanButton(x + 106, y + 254, 200, 25, class_2561.method_43470("ZAPISZ I URUCHOM"), GREEN, () -> { saveSettings(); startAndClose(); }));
    }

    private void initDropSlotsTab() {
        int x = panelX(), y = panelY();
        addTabButtons(x, y);
        // Display slot 10 gives column 1, row 1 and inventory slot 19, drawn at y+192. Display
        // slot 30 gives column 3, row 3 and inventory slot 3, drawn on the bottom row at y+232.
        for (int displaySlot = 0; displaySlot < ModConfig.minerDropSlots.length; displaySlot++) {
            int column = displaySlot % 9;
            int row = displaySlot / 9;
            // The last displayed row is the hotbar (slots 0-8), the rows above are the main inventory
            int inventorySlot = row == 3 ? column : 9 + displaySlot;
            int slotY = row == 3 ? y + 232 : y + 172 + row * 20;
            method_37063(new SlotButton(x + 124 + column * 20, slotY, inventorySlot));
        }
        // Minutes between drops. Two characters at most, and clamped to 1-60 when saved.
        dropIntervalField = method_37063(new class_342(field_22793, x + 252, y + 86, 86, 22, class_2561.method_43470("Minuty")));
        dropIntervalField.method_1880(2);
        dropIntervalField.method_1852(Integer.toString(ModConfig.minerDropIntervalMinutes));
        // The enabled flag is flipped through its setter on click, not kept until a save, so
        // closing with Escape still keeps it.
        method_37063(new ToggleButton(x + 316, y + 138, () -> ModConfig.minerDropEnabled, () -> ModConfig.setMinerDropEnabled(!ModConfig.minerDropEnabled)));
        // The drop interval is saved, and its schedule reset, before the miner starts.
        method_37063(new RomanButton(x + 116, y + 254, 118, 25, class_2561.method_43470("URUCHOM"), GREEN, () -> { saveDropSettings(); startAndClose(); }));
        method_37063(new RomanButton(x + 244, y + 254, 118, 25, class_2561.method_43470("ZATRZYMAJ"), RED, () -> MinerController.stop(field_22787)));
    }

    private void initFoodTab() {
        int x = panelX(), y = panelY();
        addTabButtons(x, y);
        // Minutes between meals, with the same 1-60 clamp as the drop interval.
        foodIntervalField = method_37063(new class_342(field_22793, x + 130, y + 122, 94, 22, class_2561.method_43470("Minuty")));
        foodIntervalField.method_1880(2);
        foodIntervalField.method_1852(Integer.toString(ModConfig.minerFoodIntervalMinutes));
        method_37063(new ToggleButton(x + 278, y + 124, () -> ModConfig.minerFoodEnabled, () -> ModConfig.setMinerFoodEnabled(!ModConfig.minerFoodEnabled)));
        method_37063(new RomanButton(x + 116, y + 254, 118, 25, class_2561.method_43470("URUCHOM"), GREEN, () -> { saveFoodSettings(); startAndClose(); }));
        method_37063(new RomanButton(x + 244, y + 254, 118, 25, class_2561.method_43470("ZATRZYMAJ"), RED, () -> MinerController.stop(field_22787)));
    }

    /**
     * Only the navigation buttons are added; all of the guide text comes from drawHelp.
     */
    private void initHelpTab() { addTabButtons(panelX(), panelY()); }

    private void init533Tab() {
        int x = panelX(), y = panelY();
        addTabButtons(x, y);
        // This tab has no text field, so its start button can call startAndClose directly with
        // nothing to save.
        method_37063(new ToggleButton(x + 278, y + 118, () -> ModConfig.miner533Enabled, () -> ModConfig.setMiner533Enabled(!ModConfig.miner533Enabled)));
        method_37063(new RomanButton(x + 116, y + 254, 118, 25, class_2561.method_43470("URUCHOM"), GREEN, this::startAndClose));
        method_37063(new RomanButton(x + 244, y + 254, 118, 25, class_2561.method_43470("ZATRZYMAJ"), RED, () -> MinerController.stop(field_22787)));
    }

    /**
     * Saves whatever the current tab holds, then returns to the parent screen.
     */
    @Override
    public void method_25419() {
        // MODE_533 and HELP fall through with nothing to save, because their only setting is
        // written by its toggle on click.
        if (tab == Tab.MAIN) saveWidth();
        else if (tab == Tab.COMMANDS) saveSettings();
        else if (tab == Tab.DROP_SLOTS) saveDropSettings();
        else if (tab == Tab.FOOD) saveFoodSettings();
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        int x = panelX(), y = panelY();
        drawPanel(context, x, y, PANEL_WIDTH, PANEL_HEIGHT, PANEL);
        drawHeader(context, x, y);
        switch (tab) {
            case MAIN -> drawMain(context, x, y);
            case COMMANDS -> drawCommands(context, x, y);
            case DROP_SLOTS -> drawDropSlots(context, x, y);
            case FOOD -> drawFood(context, x, y);
            case MODE_533 -> draw533(context, x, y);
            case HELP -> drawHelp(context, x, y);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    private void drawHeader(class_332 context, int x, int y) {
        context.method_27535(field_22793, class_2561.method_43470("ROMAN"), x + 14, y + 14, BLUE);
        context.method_27535(field_22793, class_2561.method_43470("/ KOPACZ"), x + 62, y + 14, PURPLE);
        context.method_27535(field_22793, class_2561.method_43470("PANEL AUTOMATYZACJI"), x + 14, y + 32, MUTED);
        context.method_25294(x + 14, y + 48, x + 376, y + 49, BORDER);
        // Vertical divider between the navigation column and the tab content area.
        context.method_25294(x + 106, y + 60, x + 107, y + 286, BORDER);
        context.method_27535(field_22793, class_2561.method_43470("MODU\u0141Y"), x + 14, y + 52, MUTED);
    }

    /**
     * The status is read from MinerController on every frame, so it changes while the screen is
     * open without a rebuild.
     */
    private void drawMain(class_332 context, int x, int y) {
        drawPanel(context, x + 116, y + 62, 246, 58, PANEL_ALT);
        context.method_27535(field_22793, class_2561.method_43470("STATUS KOPACZA"), x + 130, y + 75, MUTED);
        context.method_27535(field_22793, class_2561.method_43470(MinerController.isActive() ? "DZIA\u0141A" : "ZATRZYMANY"), x + 130, y + 96, MinerController.isActive() ? GREEN : RED);
        drawPanel(context, x + 116, y + 132, 246, 72, PANEL_ALT);
        context.method_27535(field_22793, class_2561.method_43470("SZEROKO\u015a\u0106 STONIARKI (1-64)"), x + 130, y + 144, WHITE);
        context.method_27535(field_22793, class_2561.method_43470("Kierunek:"), x + 130, y + 190, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("PRAWO"), x + 194, y + 190, BLUE);
        context.method_27535(field_22793, class_2561.method_43470("/ LEWO"), x + 236, y + 190, GREEN);
        context.method_27535(field_22793, class_2561.method_43470("TRYB RUCHU"), x + 278, y + 144, MUTED);
    }

    private void drawHelp(class_332 context, int x, int y) {
        drawPanel(context, x + 116, y + 62, 246, 218, PANEL_ALT);
        context.method_27535(field_22793, class_2561.method_43470("SZYBKI PORADNIK"), x + 130, y + 76, WHITE);
        context.method_27535(field_22793, class_2561.method_43470("\u2022 Kilof trzymaj w g\u0142\u00f3wnej r\u0119ce."), x + 130, y + 98, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("\u2022 Jedzenie w\u0142\u00f3\u017c do drugiej r\u0119ki."), x + 130, y + 116, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("\u2022 W\u0142\u0105cz jedzenie prze\u0142\u0105cznikiem"), x + 130, y + 140, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("  i ustaw interwa\u0142 w minutach."), x + 130, y + 156, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("\u2022 Sloty do wyrzucania wybierasz"), x + 130, y + 180, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("  w zak\u0142adce SLOTY. Zostaje 1 szt."), x + 130, y + 196, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("\u2022 Komendy s\u0105 wysy\u0142ane co min. 5 s."), x + 130, y + 220, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("/kopacz gui"), x + 130, y + 258, GREEN);
    }

    /**
     * Only the headings are drawn here; the rows come from the widgets added by initCommandsTab.
     */
    private void drawCommands(class_332 context, int x, int y) {
        drawPanel(context, x + 116, y + 62, 246, 178, PANEL_ALT);
        context.method_27535(field_22793, class_2561.method_43470("HARMONOGRAM KOMEND"), x + 130, y + 74, WHITE);
        context.method_27535(field_22793, class_2561.method_43470("WIADOMO\u015a\u0106 / KOMENDA"), x + 124, y + 88, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("CZAS"), x + 260, y + 72, MUTED);
    }

    /**
     * The upper box frames the interval field and the drop toggle; the lower box frames the 9-wide
     * grid of slot buttons.
     */
    private void drawDropSlots(class_332 context, int x, int y) {
        drawPanel(context, x + 116, y + 62, 246, 60, PANEL_ALT);
        context.method_27535(field_22793, class_2561.method_43470("AUTOMATYCZNE WYRZUCANIE"), x + 130, y + 74, WHITE);
        context.method_27535(field_22793, class_2561.method_43470("CZAS (MINUTY)"), x + 130, y + 100, MUTED);
        drawPanel(context, x + 116, y + 130, 246, 122, PANEL_ALT);
        context.method_27535(field_22793, class_2561.method_43470("WYBRANE SLOTY"), x + 130, y + 142, WHITE);
        context.method_27535(field_22793, class_2561.method_43470("pozostawia 1 sztuk\u0119"), x + 130, y + 156, MUTED);
    }

    private void drawFood(class_332 context, int x, int y) {
        drawPanel(context, x + 116, y + 62, 246, 142, PANEL_ALT);
        context.method_27535(field_22793, class_2561.method_43470("AUTOMATYCZNE JEDZENIE"), x + 130, y + 84, WHITE);
        context.method_27535(field_22793, class_2561.method_43470("INTERWA\u0141 (MINUTY)"), x + 130, y + 108, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("AKTYWNE"), x + 232, y + 130, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("jedzenie: druga r\u0119ka"), x + 130, y + 160, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("zjada do pe\u0142na"), x + 130, y + 176, MUTED);
    }

    private void draw533(class_332 context, int x, int y) {
        drawPanel(context, x + 116, y + 62, 246, 142, PANEL_ALT);
        context.method_27535(field_22793, class_2561.method_43470("TRYB KOPANIA 5/3/3"), x + 130, y + 76, WHITE);
        context.method_27535(field_22793, class_2561.method_43470("W\u0141\u0104CZ TRYB"), x + 130, y + 108, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("W\u0142\u0105czony: posta\u0107 stoi w miejscu,"), x + 130, y + 136, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("trzyma Shift i kopie LPM."), x + 130, y + 152, MUTED);
        context.method_27535(field_22793, class_2561.method_43470("Wy\u0142\u0105czony: standardowy 6/3/3."), x + 130, y + 178, MUTED);
    }

    /**
     * The old tab is saved before tab changes. Otherwise the dispatch would pick the new tab and
     * skip the values typed on the one being left.
     */
    private void switchTab(Tab newTab) {
        if (tab == Tab.MAIN) saveWidth();
        else if (tab == Tab.COMMANDS) saveSettings();
        else if (tab == Tab.DROP_SLOTS) saveDropSettings();
        else if (tab == Tab.FOOD) saveFoodSettings();
        tab = newTab;
        // Removes the previous tab's widgets, so that method_25426 can add the new tab's set
        // without stacking on top of them.
        method_37067();
        method_25426();
    }

    /**
     * Builds full lists from every row, so an empty command field is stored as an empty string and
     * not skipped.
     */
    private void saveSettings() {
        List<String> commands = new ArrayList<>();
        List<Integer> intervals = new ArrayList<>();
        List<Boolean> seconds = new ArrayList<>();
        for (int index = 0; index < ModConfig.MAX_MINER_COMMANDS; index++) {
            commands.add(commandFields[index].method_1882());
            // Clamped to 1-60 whatever the unit is, so a row set to seconds also accepts only
            // 1-60. Text like "x" becomes 1.
            intervals.add(parseNumber(intervalFields[index].method_1882(), 1, 60));
            // The unit flags are not held in a field. They are copied from ModConfig, where
            // UnitButton already toggled them.
            seconds.add(ModConfig.minerIntervalsSeconds.get(index));
        }
        ModConfig.setMinerSettings(commands, intervals, seconds);
        // Resets the command schedule after the new settings are stored, so the next send is
        // worked out from the new intervals.
        MinerController.resetCommandSchedule();
    }

    private void saveWidth() {
        // The null check covers a close or switch made before the main tab was ever built. In that
        // case the stored width stays as it was.
        if (widthField != null) ModConfig.setMinerWidth(parseNumber(widthField.method_1882(), 1, 64));
    }

    private void saveDropSettings() {
        if (dropIntervalField != null) {
            // The schedule is reset only when a value was actually saved, both inside the same
            // null check.
            ModConfig.setMinerDropIntervalMinutes(parseNumber(dropIntervalField.method_1882(), 1, 60));
            MinerController.resetDropSchedule();
        }
    }

    private void saveFoodSettings() {
        if (foodIntervalField != null) {
            ModConfig.setMinerFoodIntervalMinutes(parseNumber(foodIntervalField.method_1882(), 1, 60));
            MinerController.resetFoodSchedule();
        }
    }

    /**
     * Starts the miner with the client instance, then closes this screen with null and not the
     * parent. Callers that have typed values save them first.
     */
    private void startAndClose() {
        MinerController.start(field_22787);
        field_22787.method_1507(null);
    }

    /**
     * Trims and parses the text, then clamps it into [minimum, maximum]. With 1..60, "75" gives
     * 60, " 5 " gives 5, "0" gives 1, and empty or non-numeric text gives 1. An out-of-int-range
     * number such as "99999999999" also throws and falls back to the minimum.
     */
    private int parseNumber(String value, int minimum, int maximum) {
        try {
            return Math.max(minimum, Math.min(maximum, Integer.parseInt(value.trim())));
        } catch (NumberFormatException exception) {
            return minimum;
        }
    }

    /**
     * Centers the panel horizontally. With a width of 854 it gives 427 - 195 = 232.
     */
    private int panelX() { return field_22789 / 2 - PANEL_WIDTH / 2; }

    /**
     * Centers vertically. With a height of 480 it gives 240 - 150 = 90.
     */
    private int panelY() { return field_22790 / 2 - PANEL_HEIGHT / 2; }

    /**
     * Uses the standard border colour. Buttons call the seven-argument form when they need a hover
     * or state colour on the rim.
     */
    private static void drawPanel(class_332 context, int x, int y, int panelWidth, int panelHeight, int color) {
        drawPanel(context, x, y, panelWidth, panelHeight, color, BORDER);
    }

    /**
     * Layers fills in order, so each later fill covers part of the earlier ones: shadow, stepped
     * border, top strip, body and bottom strip. The body runs from y+7 to bottom-7, so a panel
     * needs more than 14 px of height for the body colour to show at all; a 16 px toggle gets a 2
     * px band.
     */
    private static void drawPanel(class_332 context, int x, int y, int panelWidth, int panelHeight, int color, int border) {
        int right = x + panelWidth, bottom = y + panelHeight;
        // Two translucent black rectangles offset down and right give a soft drop shadow. The
        // inner one is darker.
        context.method_25294(x + 2, y + 3, right + 3, bottom + 4, 0x26000000);
        context.method_25294(x + 1, y + 2, right + 2, bottom + 3, 0x36000000);
        // The border edges are inset 5 px and then 2 px at the corners, which gives the panel
        // stepped, rounded-looking corners.
        context.method_25294(x + 5, y, right - 5, y + 2, border);
        context.method_25294(x + 2, y + 2, right - 2, y + 4, border);
        context.method_25294(x, y + 5, x + 2, bottom - 5, border);
        context.method_25294(right - 2, y + 5, right, bottom - 5, border);
        context.method_25294(x + 2, bottom - 4, right - 2, bottom - 2, border);
        context.method_25294(x + 5, bottom - 2, right - 5, bottom, border);
        // A lighter strip under the top edge and a darker one above the bottom edge frame the body
        // fill drawn between them.
        context.method_25294(x + 4, y + 3, right - 4, y + 7, -13214856);
        context.method_25294(x + 2, y + 7, right - 2, bottom - 7, color);
        context.method_25294(x + 4, bottom - 7, right - 4, bottom - 3, -15722718);
    }

    private static void drawRivet(class_332 context, int x, int y) {
        context.method_25294(x - 3, y - 2, x + 4, y + 3, -10666971);
        context.method_25294(x - 2, y - 3, x + 3, y + 4, -10666971);
        context.method_25294(x - 2, y - 2, x + 2, y + 2, -1526963);
        context.method_25294(x - 1, y - 1, x + 1, y + 1, -7264);
    }

    private static void drawGauge(class_332 context, int centerX, int centerY) {
        context.method_25294(centerX - 18, centerY - 10, centerX + 18, centerY + 10, -9482442);
        context.method_25294(centerX - 14, centerY - 14, centerX + 14, centerY + 14, -9482442);
        context.method_25294(centerX - 15, centerY - 9, centerX + 15, centerY + 9, -15265258);
        context.method_25294(centerX - 11, centerY - 11, centerX + 11, centerY + 11, -15265258);
        context.method_25294(centerX - 10, centerY - 10, centerX + 10, centerY - 9, -4683942);
        context.method_25294(centerX - 1, centerY - 16, centerX + 1, centerY - 12, -1526963);
        context.method_25294(centerX + 12, centerY - 1, centerX + 16, centerY + 1, -1526963);
        context.method_25294(centerX - 1, centerY + 12, centerX + 1, centerY + 16, -1526963);
        context.method_25294(centerX - 16, centerY - 1, centerX - 12, centerY + 1, -1526963);
    }

    private static void drawSmallGauge(class_332 context, int centerX, int centerY) {
        context.method_25294(centerX - 16, centerY - 8, centerX + 16, centerY + 8, -7378619);
        context.method_25294(centerX - 11, centerY - 11, centerX + 11, centerY + 11, -7378619);
        context.method_25294(centerX - 13, centerY - 7, centerX + 13, centerY + 7, -15003124);
        context.method_25294(centerX - 8, centerY - 9, centerX + 8, centerY + 9, -15003124);
        context.method_25294(centerX - 1, centerY - 12, centerX + 1, centerY - 9, BLUE);
    }

    @Environment(EnvType.CLIENT)
    private static final class RomanButton extends class_339 {
        private final Runnable action;
        private final int accentColor;
        private RomanButton(int x, int y, int width, int height, class_2561 label, Runnable action) { this(x, y, width, height, label, WHITE, action); }
        private RomanButton(int x, int y, int width, int height, class_2561 label, int accent, Runnable action) { super(x, y, width, height, label); this.action = action; this.accentColor = accent; }
        /**
         * Runs on any click, whatever is passed in; double clicks just run the action again.
         */
        @Override public void method_25348(class_11909 click, boolean doubleClick) { action.run(); }
        /**
         * Left empty, so these widgets add nothing to the builder they are given.
         */
        @Override protected void method_47399(class_6382 builder) {}
        @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
            boolean hovered = method_49606();
            // On hover the fill and border both change, while the label keeps the accent colour.
            int fill = hovered ? DARK_RED : PANEL_ALT;
            drawPanel(context, method_46426(), method_46427(), field_22758, field_22759, fill, hovered ? accentColor : BORDER);
            class_327 renderer = class_310.method_1551().field_1772;
            // The label is centered using an 8 px text height. For a 25 px button that is (25 - 8)
            // / 2 = 8 px from the top.
            context.method_27534(renderer, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, accentColor);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class LeverButton extends class_339 {
        private final Runnable start;
        private LeverButton(int x, int y, Runnable start) { super(x, y, 28, 34, class_2561.method_43473()); this.start = start; }
        // Upper half starts the miner, lower half stops it
        @Override public void method_25348(class_11909 click, boolean doubleClick) { if (click.comp_4799() < method_46427() + field_22759 / 2) start.run(); else MinerController.stop(class_310.method_1551()); }
        @Override protected void method_25349(class_11909 click, double deltaX, double deltaY) { if (click.comp_4799() < method_46427() + field_22759 / 2) start.run(); else MinerController.stop(class_310.method_1551()); }
        @Override protected void method_47399(class_6382 builder) {}
        @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
            boolean active = MinerController.isActive();
            boolean hovered = method_49606();
            int rim = hovered ? BLUE : BORDER;
            drawPanel(context, method_46426(), method_46427(), field_22758, field_22759, PANEL_ALT, rim);
            context.method_27534(class_310.method_1551().field_1772, class_2561.method_43470("I"), method_46426() + field_22758 / 2, method_46427() + 3, GREEN);
            context.method_27534(class_310.method_1551().field_1772, class_2561.method_43470("O"), method_46426() + field_22758 / 2, method_46427() + 23, RED);
            int handleY = active ? method_46427() + 5 : method_46427() + 19;
            context.method_25294(method_46426() + 8, handleY, method_46426() + 20, handleY + 8, hovered ? WHITE : MUTED);
            context.method_25294(method_46426() + 6, handleY + 2, method_46426() + 22, handleY + 6, hovered ? WHITE : MUTED);
        }
    }

    @Environment(EnvType.CLIENT)
    private final class NavigationButton extends class_339 {
        private final Tab target;
        private NavigationButton(int x, int y, class_2561 label, Tab target) { super(x, y, 86, 24, label); this.target = target; }
        /**
         * Clicking the already selected tab still saves, clears and rebuilds that tab, which
         * reloads its fields from ModConfig.
         */
        @Override public void method_25348(class_11909 click, boolean doubleClick) { switchTab(target); }
        @Override protected void method_47399(class_6382 builder) {}
        @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
            boolean selected = tab == target;
            boolean hovered = method_49606();
            // The selected look takes precedence over the hover look, so a hovered selected tab
            // stays in its selected colour.
            int fill = selected ? -11914456 : hovered ? -13031907 : PANEL;
            context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, fill);
            // The 3 px left stripe is green only for the selected tab.
            context.method_25294(method_46426(), method_46427(), method_46426() + 3, method_46427() + field_22759, selected ? GREEN : BORDER);
            context.method_25294(method_46426() + 3, method_46427(), method_46426() + field_22758, method_46427() + 1, hovered ? BLUE : BORDER);
            context.method_25294(method_46426() + 3, method_46427() + field_22759 - 1, method_46426() + field_22758, method_46427() + field_22759, BORDER);
            // The label is shifted 2 px right to make up for the 3 px stripe on the left edge.
            context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2 + 2, method_46427() + 8, selected ? WHITE : MUTED);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class SlotButton extends class_339 {
        private final int slot;
        private SlotButton(int x, int y, int slot) { super(x, y, 18, 18, class_2561.method_43473()); this.slot = slot; }
        /**
         * Toggles the slot in ModConfig straight away; nothing on this screen batches or saves
         * slot choices.
         */
        @Override public void method_25348(class_11909 click, boolean doubleClick) { ModConfig.toggleMinerDropSlot(slot); }
        @Override protected void method_47399(class_6382 builder) {}
        @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
            // The selected state is read from ModConfig on every frame, so it shows a toggle at
            // once without a rebuild.
            boolean selected = ModConfig.isMinerDropSlotSelected(slot);
            int fill = selected ? SELECTED_SLOT : PANEL;
            int outline = selected ? BLUE : BORDER;
            context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, outline);
            context.method_25294(method_46426() + 1, method_46427() + 1, method_46426() + field_22758 - 1, method_46427() + field_22759 - 1, fill);
            class_310 client = class_310.method_1551();
            class_327 renderer = client.field_1772;
            // Without a player there is no inventory to show, so only the empty frame is drawn.
            if (client.field_1724 == null) return;
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            // Empty stacks stop here, which leaves just the frame and fill visible.
            if (stack.method_7960()) return;
            context.method_51427(stack, method_46426() + 1, method_46427() + 1);
            context.method_51431(renderer, stack, method_46426() + 1, method_46427() + 1);
            // The tooltip is drawn at the mouse position, and only while this cell is hovered.
            if (method_49606()) {
                context.method_51446(renderer, stack, mouseX, mouseY);
            }
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class UnitButton extends class_339 {
        private final int index;
        private UnitButton(int x, int y, int index) { super(x, y, 58, 22, class_2561.method_43473()); this.index = index; }
        /**
         * Flips the flag in place in ModConfig's list. saveSettings later passes that same value
         * to setMinerSettings.
         */
        @Override public void method_25348(class_11909 click, boolean doubleClick) { ModConfig.minerIntervalsSeconds.set(index, !ModConfig.minerIntervalsSeconds.get(index)); }
        @Override protected void method_47399(class_6382 builder) {}
        @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
            boolean seconds = ModConfig.minerIntervalsSeconds.get(index);
            boolean hovered = method_49606();
            // Hovering draws the button 1 px higher than its hit area, as a lift effect.
            drawPanel(context, method_46426(), method_46427() + (hovered ? -1 : 0), field_22758, field_22759, seconds ? -13614788 : PANEL, hovered ? BLUE : seconds ? GREEN : BORDER);
            context.method_27534(class_310.method_1551().field_1772, class_2561.method_43470(seconds ? "SEK" : "MIN"), method_46426() + field_22758 / 2, method_46427() + 7, seconds ? GREEN : MUTED);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class ModeButton extends class_339 {
        private ModeButton(int x, int y) { super(x, y, 74, 22, class_2561.method_43473()); }
        /**
         * Writes through the setter on every click, so the mode does not depend on the width being
         * saved.
         */
        @Override public void method_25348(class_11909 click, boolean doubleClick) { ModConfig.setMinerLineMode(!ModConfig.minerLineMode); }
        @Override protected void method_47399(class_6382 builder) {}
        @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
            boolean line = ModConfig.minerLineMode;
            boolean hovered = method_49606();
            drawPanel(context, method_46426(), method_46427() + (hovered ? -1 : 0), field_22758, field_22759, line ? -13614788 : -12111573, hovered ? WHITE : line ? GREEN : BLUE);
            context.method_27534(class_310.method_1551().field_1772, class_2561.method_43470(line ? "LINIA" : "KWADRAT"), method_46426() + field_22758 / 2, method_46427() + 7, line ? GREEN : BLUE);
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class ToggleButton extends class_339 {
        private final BooleanSupplier selected;
        private final Runnable action;
        private ToggleButton(int x, int y, BooleanSupplier selected, Runnable action) { super(x, y, 32, 16, class_2561.method_43473()); this.selected = selected; this.action = action; }
        @Override public void method_25348(class_11909 click, boolean doubleClick) { action.run(); }
        @Override protected void method_47399(class_6382 builder) {}
        @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
            boolean enabled = selected.getAsBoolean();
            int track = enabled ? -13277613 : -11715791;
            boolean hovered = method_49606();
            drawPanel(context, method_46426(), method_46427() + (hovered ? -1 : 0), field_22758, field_22759, track, hovered ? BLUE : enabled ? GREEN : BORDER);
            // With a width of 32, the knob spans x+19 to x+29 when on and x+3 to x+13 when off.
            int knobX = enabled ? method_46426() + field_22758 - 13 : method_46426() + 3;
            int knobColor = enabled ? GREEN : MUTED;
            // Two overlapping rectangles, one tall and narrow and one short and wide, give the
            // knob clipped corners.
            context.method_25294(knobX + 2, method_46427() + 1, knobX + 8, method_46427() + 15, knobColor);
            context.method_25294(knobX, method_46427() + 3, knobX + 10, method_46427() + 13, knobColor);
        }
    }
}
