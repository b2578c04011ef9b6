/*
 * Plays the mod's screens as a player would, through commands, keys, clicks and typing at GUI
 * points. Each test checks the printed screen and message lines, and several read back with
 * Game.saved what the screens wrote to the settings file.
 */
package zenmetia.romanguilds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

/**
 * The menu key, the commands, Mod Menu, the six tabs of the miner screen and data generation, as a
 * player does them through the host example. At GUI size 640x360 the miner panel's corner is at
 * 125,30: the tabs are at x 150, y 100 (GŁÓWNE) to 250 (PORADNIK), 30 apart.
 */
class ScreensTest {
    /**
     * The command opens the screen only at the end of the next tick, so each open needs one tick.
     */
    private static final String OPEN = "/kopacz gui\ntick 1";

    @Test
    void menuKeyOpensProjectsWhoseButtonOpensTheMinerAndEscGoesBackOneStep() throws Exception {
        // The key m reaches its binding only while no screen is open; 330 190 is the projects
        // screen's miner button, and each esc steps back to the parent.
        String printed = new Game().play("key m", "tick 1", "click 330 190", "esc", "esc");
        assertEquals("screen: NOMAD // PROJEKTY\nscreen: ROMAN // KOPACZ\nscreen: NOMAD // PROJEKTY\nscreen: none\n", printed);
    }

    @Test
    void modMenuOpensProjectsOverItsOwnScreen() throws Exception {
        // The host opens its Mods screen, then the factory's screen with Mods as parent.
        String printed = new Game().play("modmenu", "esc", "esc");
        assertEquals("screen: Mods\nscreen: NOMAD // PROJEKTY\nscreen: Mods\nscreen: none\n", printed);
    }

    @Test
    void startAndStopCommands() throws Exception {
        // The second start prints nothing while the miner already runs; under kopacz only gui
        // exists, so its start is unknown.
        String printed = new Game().play("/kopanie start", "/kopanie start", "/kopanie stop", "/kopacz start");
        assertEquals("message: Kopacz uruchomiony. (action bar)\nmessage: Kopacz zatrzymany. (action bar)\n"
                + "unknown command: /kopacz start\n", printed);
    }

    @Test
    void guiCommandsOpenTheMinerScreenAtTheEndOfTheNextTick() throws Exception {
        // The first esc comes before the screen opens and closes nothing.
        String printed = new Game().play("/kopanie gui", "esc", "tick 1", "esc", "/kopacz gui", "tick 1");
        assertEquals("screen: ROMAN // KOPACZ\nscreen: none\nscreen: ROMAN // KOPACZ\n", printed);
    }

    @Test
    void mainTabSavesModeAtOnceAndWidthOnStart() throws Exception {
        Game game = new Game();
        // 410 195 toggles the mode, saved at once as false; the width 70 is saved only when start
        // at 250 285 is pressed, clamped to 64. Start closes the screen, and on the reopened one
        // 380 285 is stop.
        String printed = game.play(OPEN, "click 410 195", "type 250 200 70", "click 250 285", OPEN, "click 380 285");
        assertEquals("screen: ROMAN // KOPACZ\nmessage: Kopacz uruchomiony. (action bar)\nscreen: none\n"
                + "screen: ROMAN // KOPACZ\nmessage: Kopacz zatrzymany. (action bar)\n", printed);
        assertEquals("false", Game.saved().getProperty("miner_line_mode"));
        assertEquals("64", Game.saved().getProperty("miner_width"));
    }

    @Test
    void commandsTabSavesAllFourAndStarts() throws Exception {
        // Command rows are 34 apart, from y 117 for command 0 to 219 for command 3, with the
        // interval field at x 385 and the seconds toggle at 430. Interval 90 is saved as 60 and x
        // as 1.
        String printed = new Game().play(OPEN, "click 150 130", "type 250 117 /home", "type 385 117 90", "click 430 117",
                "type 250 219 hej", "type 385 219 x", "click 250 290");
        assertEquals("screen: ROMAN // KOPACZ\nmessage: Kopacz uruchomiony. (action bar)\nscreen: none\n", printed);
        Properties saved = Game.saved();
        assertEquals("/home 60 true", saved.getProperty("miner_command_0") + " " + saved.getProperty("miner_interval_0")
                + " " + saved.getProperty("miner_interval_seconds_0"));
        assertEquals("hej 1 false", saved.getProperty("miner_command_3") + " " + saved.getProperty("miner_interval_3")
                + " " + saved.getProperty("miner_interval_seconds_3"));
    }

    @Test
    void slotsTabTogglesSlotsWithTheHotbarLastAndSavesItsInterval() throws Exception {
        // The two slot clicks are saved as 1,9, in slot order; 445 170 turns dropping off and 380
        // 120 is the interval field.
        String printed = new Game().play(OPEN, "click 150 160", "click 250 202", "click 270 262", "click 445 170",
                "type 380 120 7", "click 250 290", OPEN, "click 150 160", "click 380 290");
        assertEquals("screen: ROMAN // KOPACZ\nmessage: Kopacz uruchomiony. (action bar)\nscreen: none\n"
                + "screen: ROMAN // KOPACZ\nmessage: Kopacz zatrzymany. (action bar)\n", printed);
        assertEquals("1,9 7 false", Game.saved().getProperty("miner_drop_slots") + " "
                + Game.saved().getProperty("miner_drop_interval") + " " + Game.saved().getProperty("miner_drop_enabled"));
    }

    @Test
    void foodTabSavesItsIntervalAndToggle() throws Exception {
        // 260 160 is the interval field and 410 160 turns eating off.
        String printed = new Game().play(OPEN, "click 150 190", "type 260 160 15", "click 410 160", "click 250 290",
                OPEN, "click 150 190", "click 380 290");
        assertEquals("screen: ROMAN // KOPACZ\nmessage: Kopacz uruchomiony. (action bar)\nscreen: none\n"
                + "screen: ROMAN // KOPACZ\nmessage: Kopacz zatrzymany. (action bar)\n", printed);
        assertEquals("15 false", Game.saved().getProperty("miner_food_interval") + " " + Game.saved().getProperty("miner_food_enabled"));
    }

    @Test
    void mode533TabTogglesTheModeAndStartsAndStops() throws Exception {
        // 410 155 turns mode 533 on.
        String printed = new Game().play(OPEN, "click 150 220", "click 410 155", "click 250 290",
                OPEN, "click 150 220", "click 380 290");
        assertEquals("screen: ROMAN // KOPACZ\nmessage: Kopacz uruchomiony. (action bar)\nscreen: none\n"
                + "screen: ROMAN // KOPACZ\nmessage: Kopacz zatrzymany. (action bar)\n", printed);
        assertEquals("true", Game.saved().getProperty("miner_533_enabled"));
    }

    @Test
    void helpTabHasNoFieldsOrButtonsBesideTheTabs() throws Exception {
        // Typing finds no field, and the click where start sits on other tabs does nothing, so no
        // start message follows.
        String printed = new Game().play(OPEN, "click 150 250", "tick 1", "type 250 200 9", "click 250 290");
        assertEquals("screen: ROMAN // KOPACZ\nno text field at 250 200\n", printed);
    }

    @Test
    void leavingATabSavesItsFieldsAndEscReturnsToTheParent() throws Exception {
        // Typing no text empties the width field, saved as 1 when the commands tab is clicked; esc
        // saves command row 1, with ab as interval 1, and closes to no screen, the parent of a
        // screen a command opened.
        String printed = new Game().play(OPEN, "type 250 200", "click 150 130", "type 250 151 /spawn", "type 385 151 ab", "esc");
        assertEquals("screen: ROMAN // KOPACZ\nscreen: none\n", printed);
        Properties saved = Game.saved();
        assertEquals("1 /spawn 1", saved.getProperty("miner_width") + " " + saved.getProperty("miner_command_1")
                + " " + saved.getProperty("miner_interval_1"));
    }

    @Test
    void dataGenerationCreatesOnePack() throws Exception {
        assertEquals("datagen: 1 pack(s) created\n", new Game().play("datagen"));
    }
}
