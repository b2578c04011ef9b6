/*
 * Holds the mod's miner settings as mutable static fields, reads them from a properties file in
 * the Fabric config directory, and writes them back after every change. load fills the fields
 * once. Each setter updates its field and then calls save, which rewrites every key from the
 * current values. After load or setMinerSettings the three command lists hold MAX_MINER_COMMANDS
 * entries, and save depends on that when it reads each index. Drop-slot choices live in a fixed
 * 36-entry array and are stored as a comma-separated list of the selected indices.
 */
package zenmetia.romanguilds;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3532;

public class ModConfig {
    /**
     * Resolved once when the class initialises; load and save both use this one path.
     */
    private static final Path CONFIG_FILE = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("romanguilds.properties");

    /**
     * Sets how many command slots exist; load, setMinerSettings and save each loop over exactly
     * this many indices, and the default lists below have this size.
     */
    public static final int MAX_MINER_COMMANDS = 4;

    /**
     * Index i of these three parallel lists describes command slot i: its text, its interval
     * count, and whether that count is in seconds rather than minutes.
     */
    public static List<String> minerCommands = new ArrayList<>(Arrays.asList("", "", "", ""));
    public static List<Integer> minerIntervalsMinutes = new ArrayList<>(Arrays.asList(1, 1, 1, 1));
    public static List<Boolean> minerIntervalsSeconds = new ArrayList<>(Arrays.asList(false, false, false, false));
    public static int minerWidth = 5;
    public static boolean minerLineMode = true;
    public static boolean miner533Enabled = false;
    /**
     * Indexed by inventory slot 0 to 35; final, so loadMinerDropSlots refills it in place instead
     * of replacing it.
     */
    public static final boolean[] minerDropSlots = new boolean[36];
    public static int minerDropIntervalMinutes = 1;
    public static boolean minerDropEnabled = true;
    public static int minerFoodIntervalMinutes = 1;
    public static boolean minerFoodEnabled = true;

    /**
     * A missing file keeps the defaults above. On a read or number error the message is printed
     * and the method stops, but any fields assigned before the failing parse keep their new
     * values.
     */
    public static void load() {
        if (!Files.exists(CONFIG_FILE)) {
            return;
        }

        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            properties.load(reader);
            // Filled locally so a malformed value never leaves the lists partially populated
            List<String> commands = new ArrayList<>();
            List<Integer> intervalsMinutes = new ArrayList<>();
            List<Boolean> intervalsSeconds = new ArrayList<>();

            for (int index = 0; index < MAX_MINER_COMMANDS; index++) {
                commands.add(properties.getProperty("miner_command_" + index, "").trim());
                // A non-numeric value throws here, before any of the three lists is assigned.
                int intervalMinutes = Integer.parseInt(properties.getProperty("miner_interval_" + index, "1"));
                intervalsMinutes.add(class_3532.method_15340(intervalMinutes, 1, 60));
                // Any text other than true, in any letter case, reads as false.
                intervalsSeconds.add(Boolean.parseBoolean(properties.getProperty(
                        "miner_interval_seconds_" + index,
                        "false")));
            }
            minerCommands = commands;
            minerIntervalsMinutes = intervalsMinutes;
            minerIntervalsSeconds = intervalsSeconds;
            minerWidth = class_3532.method_15340(Integer.parseInt(properties.getProperty("miner_width", "5")), 1, 64);
            minerLineMode = Boolean.parseBoolean(properties.getProperty("miner_line_mode", "true"));
            miner533Enabled = Boolean.parseBoolean(properties.getProperty("miner_533_enabled", "false"));
            // Bad entries inside this value are skipped one by one rather than aborting the load
            // as the integer keys do.
            loadMinerDropSlots(properties.getProperty("miner_drop_slots", ""));
            minerDropIntervalMinutes = class_3532.method_15340(
                    Integer.parseInt(properties.getProperty("miner_drop_interval", "1")),
                    1,
                    60);
            minerDropEnabled = Boolean.parseBoolean(properties.getProperty("miner_drop_enabled", "true"));
            minerFoodIntervalMinutes = class_3532.method_15340(
                    Integer.parseInt(properties.getProperty("miner_food_interval", "1")),
                    1,
                    60);
            minerFoodEnabled = Boolean.parseBoolean(properties.getProperty("miner_food_enabled", "true"));

        } catch (IOException | NumberFormatException exception) {
            System.err.println("Nie udało się wczytać konfiguracji RomanGuilds: " + exception.getMessage());
        }
    }

    /**
     * Accepts lists of any length: entries past the fourth are ignored, and missing ones become an
     * empty command, interval 1 and minutes. Elements must be non-null, because each is trimmed or
     * unboxed. Intervals go through the same 1 to 60 bounds as load.
     */
    public static void setMinerSettings(List<String> commands, List<Integer> intervals, List<Boolean> seconds) {
        // Fresh lists are built, so the caller's lists are never kept as the stored settings.
        minerCommands = new ArrayList<>();
        minerIntervalsMinutes = new ArrayList<>();
        minerIntervalsSeconds = new ArrayList<>();

        for (int index = 0; index < MAX_MINER_COMMANDS; index++) {
            String command = index < commands.size() ? commands.get(index).trim() : "";
            int interval = index < intervals.size() ? intervals.get(index) : 1;

            minerCommands.add(command);
            minerIntervalsMinutes.add(class_3532.method_15340(interval, 1, 60));
            // The size check comes first, so a short seconds list is never indexed past its end.
            minerIntervalsSeconds.add(index < seconds.size() && seconds.get(index));
        }

        save();
    }

    public static void setMinerLineMode(boolean lineMode) {
        minerLineMode = lineMode;
        save();
    }

    public static void setMiner533Enabled(boolean enabled) {
        miner533Enabled = enabled;
        save();
    }

    public static void setMinerWidth(int width) {
        minerWidth = class_3532.method_15340(width, 1, 64);
        save();
    }

    /**
     * Out-of-range slots read as unselected instead of throwing, so callers may probe any index.
     */
    public static boolean isMinerDropSlotSelected(int slot) {
        return slot >= 0 && slot < minerDropSlots.length && minerDropSlots[slot];
    }

    /**
     * Out-of-range slots are ignored and nothing is saved.
     */
    public static void toggleMinerDropSlot(int slot) {
        if (slot < 0 || slot >= minerDropSlots.length) {
            return;
        }

        minerDropSlots[slot] = !minerDropSlots[slot];
        save();
    }

    public static void setMinerDropIntervalMinutes(int minutes) {
        minerDropIntervalMinutes = class_3532.method_15340(minutes, 1, 60);
        save();
    }

    public static void setMinerDropEnabled(boolean enabled) {
        minerDropEnabled = enabled;
        save();
    }

    public static void setMinerFoodIntervalMinutes(int minutes) {
        minerFoodIntervalMinutes = class_3532.method_15340(minutes, 1, 60);
        save();
    }

    public static void setMinerFoodEnabled(boolean enabled) {
        minerFoodEnabled = enabled;
        save();
    }

    /**
     * Clears every slot first, so any slot left out of the text ends up unselected. Example: " 3,
     * x,40,7" selects slots 3 and 7; x fails to parse and 40 is past the array, so both are
     * skipped.
     */
    private static void loadMinerDropSlots(String serializedSlots) {
        Arrays.fill(minerDropSlots, false);
        if (serializedSlots.isBlank()) {
            return;
        }

        for (String value : serializedSlots.split(",")) {
            try {
                int slot = Integer.parseInt(value.trim());
                if (slot >= 0 && slot < minerDropSlots.length) {
                    minerDropSlots[slot] = true;
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /**
     * Replaces the whole file with keys built from the current fields. It reads four entries from
     * each command list, so those lists must not be shorter.
     */
    private static void save() {
        Properties properties = new Properties();

        for (int index = 0; index < MAX_MINER_COMMANDS; index++) {
            properties.setProperty("miner_command_" + index, minerCommands.get(index));
            properties.setProperty("miner_interval_" + index, Integer.toString(minerIntervalsMinutes.get(index)));
            properties.setProperty(
                    "miner_interval_seconds_" + index,
                    Boolean.toString(minerIntervalsSeconds.get(index)));
        }
        properties.setProperty("miner_width", Integer.toString(minerWidth));
        properties.setProperty("miner_line_mode", Boolean.toString(minerLineMode));
        properties.setProperty("miner_533_enabled", Boolean.toString(miner533Enabled));

        // Builds ascending indices joined by commas with no trailing comma. For example, slots 2
        // and 9 give "2,9", which loadMinerDropSlots reads back; no selection gives an empty
        // string.
        StringBuilder selectedSlots = new StringBuilder();
        for (int slot = 0; slot < minerDropSlots.length; slot++) {
            if (minerDropSlots[slot]) {
                if (!selectedSlots.isEmpty()) {
                    selectedSlots.append(',');
                }
                selectedSlots.append(slot);
            }
        }
        properties.setProperty("miner_drop_slots", selectedSlots.toString());
        properties.setProperty("miner_drop_interval", Integer.toString(minerDropIntervalMinutes));
        properties.setProperty("miner_drop_enabled", Boolean.toString(minerDropEnabled));
        properties.setProperty("miner_food_interval", Integer.toString(minerFoodIntervalMinutes));
        properties.setProperty("miner_food_enabled", Boolean.toString(minerFoodEnabled));

        // A write failure is only logged; the fields keep their new values for the rest of the
        // session.
        try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
            properties.store(writer, "RomanGuilds");
        } catch (IOException exception) {
            System.err.println("Nie udało się zapisać konfiguracji RomanGuilds: " + exception.getMessage());
        }
    }
}
