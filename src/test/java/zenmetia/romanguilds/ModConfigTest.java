/*
 * Checks the settings file round trip through ModConfig's static fields: setters save at once, a
 * restart in new classes reads the file back, and loading clamps, skips or stops on bad values.
 * Each Game writes the file before its start and reads fields by reflection.
 */
package zenmetia.romanguilds;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** J1 startup load and J19 settings kept, through the main entrypoint that fabric.mod.json names. */
class ModConfigTest {
    private static final String CONFIG = "zenmetia.romanguilds.ModConfig";

    @Test
    void valuesWrittenBySettersAreReadBackAtTheNextStart() throws Exception {
        Game first = new Game();
        // Playing no lines still runs the host start and its entrypoints before the setters are
        // called.
        first.play();
        // Lists shorter than four are padded: the read-back fills commands with empty text,
        // minutes with 1 and seconds with false, and the command text is trimmed.
        first.call(CONFIG, "setMinerSettings", List.of(" /spawn ", "hej"), List.of(5, 7), List.of(true));
        first.call(CONFIG, "setMinerWidth", 12);
        first.call(CONFIG, "setMinerLineMode", false);
        first.call(CONFIG, "setMiner533Enabled", true);
        first.call(CONFIG, "toggleMinerDropSlot", 4);
        first.call(CONFIG, "toggleMinerDropSlot", 35);
        first.call(CONFIG, "setMinerDropIntervalMinutes", 9);
        first.call(CONFIG, "setMinerDropEnabled", false);
        first.call(CONFIG, "setMinerFoodIntervalMinutes", 11);
        first.call(CONFIG, "setMinerFoodEnabled", false);
        // Read straight from the file, so the toggles were saved without a restart.
        assertEquals("4,35", Game.saved().getProperty("miner_drop_slots"));

        // New classes, so the fields start from their defaults and only the file can bring the
        // values back.
        Game next = first.restart();
        next.play();
        assertEquals(List.of("/spawn", "hej", "", ""), next.get(CONFIG, "minerCommands"));
        assertEquals(List.of(5, 7, 1, 1), next.get(CONFIG, "minerIntervalsMinutes"));
        assertEquals(List.of(true, false, false, false), next.get(CONFIG, "minerIntervalsSeconds"));
        assertEquals(12, next.get(CONFIG, "minerWidth"));
        assertEquals(false, next.get(CONFIG, "minerLineMode"));
        assertEquals(true, next.get(CONFIG, "miner533Enabled"));
        boolean[] slots = (boolean[]) next.get(CONFIG, "minerDropSlots");
        assertTrue(slots[4] && slots[35]);
        assertEquals(9, next.get(CONFIG, "minerDropIntervalMinutes"));
        assertEquals(false, next.get(CONFIG, "minerDropEnabled"));
        assertEquals(11, next.get(CONFIG, "minerFoodIntervalMinutes"));
        assertEquals(false, next.get(CONFIG, "minerFoodEnabled"));
    }

    @Test
    void loadClampsNumbersAndSkipsBadDropSlots() throws Exception {
        Game game = new Game("miner_interval_0=0", "miner_interval_1=99", "miner_width=100", "miner_drop_slots=3, x,40,7");
        game.play();
        // Interval 0 rises to 1 and 99 falls to 60; width 100 falls to 64.
        assertEquals(List.of(1, 60, 1, 1), game.get(CONFIG, "minerIntervalsMinutes"));
        assertEquals(64, game.get(CONFIG, "minerWidth"));
        boolean[] expected = new boolean[36];
        expected[3] = true;
        expected[7] = true;
        // Slots 3 and 7 are kept, while x and 40, past the last slot 35, are skipped.
        assertArrayEquals(expected, (boolean[]) game.get(CONFIG, "minerDropSlots"));
    }

    @Test
    void anUnparsableNumberStopsTheLoadButKeepsTheFieldsReadBeforeIt() throws Exception {
        // The load stops at the unparsable drop interval: the command and width read before it are
        // kept, the food interval after it keeps its default of 1, and an error is printed instead
        // of failing the start.
        Game game = new Game("miner_command_0=/home", "miner_width=7", "miner_drop_interval=abc", "miner_food_interval=9");
        String printed = game.play();
        assertTrue(printed.contains("Nie udało się wczytać konfiguracji RomanGuilds"), printed);
        assertEquals(List.of("/home", "", "", ""), game.get(CONFIG, "minerCommands"));
        assertEquals(7, game.get(CONFIG, "minerWidth"));
        assertEquals(1, game.get(CONFIG, "minerFoodIntervalMinutes"));
    }

    @Test
    void withNoFileTheDefaultsStay() throws Exception {
        Game game = new Game();
        game.play();
        assertEquals(5, game.get(CONFIG, "minerWidth"));
        assertEquals(true, game.get(CONFIG, "minerLineMode"));
        assertEquals(List.of("", "", "", ""), game.get(CONFIG, "minerCommands"));
        assertEquals(true, game.get(CONFIG, "minerDropEnabled"));
        assertEquals(1, game.get(CONFIG, "minerFoodIntervalMinutes"));
    }
}
