/*
 * Drives an automatic mining loop from the client tick. While active, it walks a repeating pattern
 * of movement stages and mines the targeted block, and alongside that it can send scheduled chat
 * commands, eat from the off hand, and throw surplus items from chosen slots. All state is static
 * and shared by start, stop, tick and the reset methods, and ModConfig values are read afresh on
 * each use. Each tick handles one mode in priority order: the field_1755 check, eating, dropping,
 * starting a meal, then commands and movement. Command, drop and food timers use wall-clock
 * milliseconds and are set up lazily, once, so stopping and starting again keeps the existing
 * schedules.
 */
package zenmetia.romanguilds.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1713;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

import zenmetia.romanguilds.ModConfig;

@Environment(EnvType.CLIENT)
public final class MinerController {
    /**
     * Ticks spent per block of travel; a stage covering minerWidth blocks lasts minerWidth times
     * this.
     */
    private static final int TICKS_PER_BLOCK = 5;

    private static boolean active;
    /**
     * Position in the movement pattern, from 0 to stageCount() minus 1; advanceStage wraps it.
     */
    private static int stage;
    private static int ticksInStage;
    /**
     * Per slot, the wall-clock millisecond time at which that command next becomes due.
     */
    private static final long[] nextCommandTimes = new long[ModConfig.MAX_MINER_COMMANDS];
    /**
     * Time of the last command actually sent; together with COMMAND_COOLDOWN_MS it limits sends to
     * one per five seconds across all slots.
     */
    private static long lastCommandTime;
    private static boolean commandScheduleInitialized;
    /**
     * Round-robin cursor over inventory slots, kept between drop runs so each run resumes where
     * the last one stopped.
     */
    private static int nextDropSlot;
    private static long nextDropTime;
    private static boolean dropScheduleInitialized;
    private static boolean droppingItems;
    private static long nextFoodTime;
    private static boolean foodScheduleInitialized;
    private static boolean eatingFood;
    /**
     * Set once item use is seen in progress, so continueEating can tell a meal that never started
     * from one that has ended.
     */
    private static boolean foodUseStarted;
    /**
     * Counts ticks since use ended, or since eating began while use has not yet started.
     */
    private static int foodUseEndedTicks;
    private static final long COMMAND_COOLDOWN_MS = 5_000;
    private static final int FOOD_USE_DURATION_TICKS = 32;
    /**
     * Ticks to wait for item use to begin before giving up on the meal.
     */
    private static final int FOOD_START_TIMEOUT_TICKS = 40;

    private MinerController() {
    }

    /**
     * Ignored with no player or when already running. Otherwise it restarts the pattern at stage 0
     * but keeps any schedules already set.
     */
    public static void start(class_310 client) {
        if (client.field_1724 == null) {
            return;
        }

        if (active) {
            return;
        }

        active = true;
        stage = 0;
        ticksInStage = 0;
        initializeCommandScheduleIfNeeded();
        initializeDropScheduleIfNeeded();
        initializeFoodScheduleIfNeeded();
        client.field_1724.method_7353(class_2561.method_43470("Kopacz uruchomiony."), true);
    }

    /**
     * Clears the eating state and releases keys but leaves droppingItems and the schedules alone,
     * so a drop run in progress resumes after the next start.
     */
    public static void stop(class_310 client) {
        active = false;
        ticksInStage = 0;
        eatingFood = false;
        foodUseStarted = false;
        foodUseEndedTicks = 0;
        releaseKeys(client);

        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470("Kopacz zatrzymany."), true);
        }
    }

    public static void tick(class_310 client) {
        if (!active) {
            return;
        }

        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        // While field_1755 is set, keys are released and the rest of the tick is skipped, so no
        // timers are checked on that tick.
        if (client.field_1755 != null) {
            releaseKeys(client);
            return;
        }

        // Eating and dropping each take over whole ticks until they finish, so movement and
        // commands pause meanwhile.
        if (eatingFood) {
            continueEating(client);
            return;
        }

        if (droppingItems) {
            dropConfiguredItems(client);
            return;
        }

        // isFoodDue rearms the food timer whenever it fires, so if beginEating then declines, the
        // next attempt waits a full interval. With food disabled the timer is not advanced at all.
        if (ModConfig.minerFoodEnabled && isFoodDue() && beginEating(client)) {
            return;
        }

        runScheduledCommands(client);

        // In this mode the stage pattern is skipped: movement keys are released, field_1832 and
        // field_1886 are held every tick, and ticksInStage never advances, so no drop run starts
        // from this branch.
        if (ModConfig.miner533Enabled) {
            releaseMovementKeys(client);
            client.field_1690.field_1832.method_23481(true);
            client.field_1690.field_1886.method_23481(true);
            return;
        }

        // Keys are cleared and reapplied on each tick, so only the current stage's key stays held
        // after a stage change.
        resetMovementInput(client);
        applyMovementForStage(client);
        // The other mode holds field_1886, so releasing it here means switching modes while
        // running does not leave it held.
        client.field_1690.field_1886.method_23481(false);
        mineCrosshairBlock(client);

        // Example: line mode with width 5 gives 25 ticks per stage, and the stage advances on the
        // 25th tick.
        ticksInStage++;
        if (ticksInStage >= ticksForCurrentStage()) {
            // Checked before advanceStage wraps stage to 0, so it is true only on the last stage
            // of a pass; drops are considered only when a full pass ends.
            boolean completedCycle = stage == stageCount() - 1;
            advanceStage();
            if (completedCycle) {
                if (ModConfig.minerDropEnabled && isDropDue()) {
                    beginDroppingItems(client);
                }
            }
        }
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * Each reset rebuilds its schedule from the current time, so changed intervals take effect at
     * once instead of after the old deadline.
     */
    public static void resetCommandSchedule() {
        commandScheduleInitialized = false;
        initializeCommandScheduleIfNeeded();
    }

    public static void resetDropSchedule() {
        dropScheduleInitialized = false;
        initializeDropScheduleIfNeeded();
    }

    public static void resetFoodSchedule() {
        foodScheduleInitialized = false;
        initializeFoodScheduleIfNeeded();
    }

    /**
     * Wraps with >=, so a stage left over from four-stage mode falls back to 0 after a switch to
     * line mode.
     */
    private static void advanceStage() {
        stage++;
        if (stage >= stageCount()) {
            stage = 0;
        }

        ticksInStage = 0;
    }

    /**
     * Sends at most one command per call: the first due slot with text wins, and the others wait
     * for later ticks. Due slots with blank text are rearmed without sending and without starting
     * the cooldown. Example: if slots 0 and 1 are both due, slot 0 sends now and slot 1 sends on a
     * tick at least five seconds later.
     */
    private static void runScheduledCommands(class_310 client) {
        if (client.method_1562() == null) {
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastCommandTime < COMMAND_COOLDOWN_MS) {
            return;
        }

        for (int index = 0; index < ModConfig.MAX_MINER_COMMANDS; index++) {
            String command = ModConfig.minerCommands.get(index);
            if (now >= nextCommandTimes[index]) {
                nextCommandTimes[index] = now + commandIntervalMillis(index);

                if (!command.isBlank()) {
                    // Text starting with a slash goes to method_45730 without the slash; anything
                    // else goes to method_45729 unchanged.
                    if (command.startsWith("/")) {
                        client.method_1562().method_45730(command.substring(1));
                    } else {
                        client.method_1562().method_45729(command);
                    }
                    lastCommandTime = now;
                    return;
                }
            }
        }
    }

    /**
     * Each slot's first run comes one full interval after scheduling; lastCommandTime of 0 means
     * no cooldown blocks the first send.
     */
    private static void initializeCommandScheduleIfNeeded() {
        if (commandScheduleInitialized) {
            return;
        }

        long now = System.currentTimeMillis();
        for (int index = 0; index < nextCommandTimes.length; index++) {
            nextCommandTimes[index] = now + commandIntervalMillis(index);
        }

        lastCommandTime = 0L;
        commandScheduleInitialized = true;
    }

    private static void initializeDropScheduleIfNeeded() {
        if (dropScheduleInitialized) {
            return;
        }

        // Widened to long before multiplying; 60 minutes gives 3,600,000 ms.
        nextDropTime = System.currentTimeMillis() + ModConfig.minerDropIntervalMinutes * 60_000L;
        dropScheduleInitialized = true;
    }

    /**
     * Rearms from the time of the check, not from the old deadline, so a late check pushes the
     * next drop later instead of catching up.
     */
    private static boolean isDropDue() {
        initializeDropScheduleIfNeeded();
        long now = System.currentTimeMillis();
        if (now < nextDropTime) {
            return false;
        }

        nextDropTime = now + ModConfig.minerDropIntervalMinutes * 60_000L;
        return true;
    }

    private static void initializeFoodScheduleIfNeeded() {
        if (foodScheduleInitialized) {
            return;
        }

        nextFoodTime = System.currentTimeMillis() + ModConfig.minerFoodIntervalMinutes * 60_000L;
        foodScheduleInitialized = true;
    }

    private static boolean isFoodDue() {
        initializeFoodScheduleIfNeeded();
        long now = System.currentTimeMillis();
        if (now < nextFoodTime) {
            return false;
        }

        nextFoodTime = now + ModConfig.minerFoodIntervalMinutes * 60_000L;
        return true;
    }

    /**
     * Returns false, so movement runs this tick, when the off-hand item lacks field_50075, or when
     * method_7587 and the food's comp_2493 are both false. Otherwise it starts use, and tick
     * routes to continueEating from then on.
     */
    private static boolean beginEating(class_310 client) {
        class_4174 food = client.field_1724.method_6079().method_58694(class_9334.field_50075);
        if (food == null) {
            client.field_1724.method_7353(class_2561.method_43470("Trzymaj jedzenie w drugiej ręce."), true);
            return false;
        }

        if (!client.field_1724.method_7344().method_7587() && !food.comp_2493()) {
            return false;
        }

        eatingFood = true;
        foodUseStarted = false;
        foodUseEndedTicks = 0;
        releaseKeys(client);
        useOffHandFood(client);
        client.field_1724.method_7353(class_2561.method_43470("Jedzenie: używam drugiej ręki."), true);
        return true;
    }

    /**
     * Holds the key on every tick of a meal, and the counters reset while use is in progress. Two
     * ticks after use ends, use starts again if the off hand still carries field_50075 and
     * method_7587 is true; otherwise the meal ends. If use never starts, the meal ends after 40
     * ticks.
     */
    private static void continueEating(class_310 client) {
        client.field_1690.field_1904.method_23481(true);

        if (client.field_1724.method_6115()) {
            foodUseStarted = true;
            foodUseEndedTicks = 0;
            return;
        }

        if (foodUseStarted && ++foodUseEndedTicks >= 2) {
            if (client.field_1724.method_6079().method_57826(class_9334.field_50075)
                    && client.field_1724.method_7344().method_7587()) {
                foodUseEndedTicks = 0;
                foodUseStarted = false;
                useOffHandFood(client);
            } else {
                finishEating(client);
            }
        } else if (!foodUseStarted && ++foodUseEndedTicks >= FOOD_START_TIMEOUT_TICKS) {
            finishEating(client);
        }
    }

    /**
     * Holds the use key and, when field_1761 exists, also calls method_2919 for the off hand.
     */
    private static void useOffHandFood(class_310 client) {
        client.field_1690.field_1904.method_23481(true);
        if (client.field_1761 != null) {
            client.field_1761.method_2919(client.field_1724, class_1268.field_5810);
        }
    }

    private static void finishEating(class_310 client) {
        client.field_1690.field_1904.method_23481(false);
        eatingFood = false;
        foodUseStarted = false;
        foodUseEndedTicks = 0;
    }

    /**
     * A slot qualifies only when selected and holding more than one item, because the drop leaves
     * one item behind. With no such slot, no drop run starts.
     */
    private static void beginDroppingItems(class_310 client) {
        boolean hasItemsToDrop = false;
        for (int slot = 0; slot < ModConfig.minerDropSlots.length; slot++) {
            if (ModConfig.isMinerDropSlotSelected(slot)
                    && client.field_1724.method_31548().method_5438(slot).method_7947() > 1) {
                hasItemsToDrop = true;
                break;
            }
        }

        if (!hasItemsToDrop) {
            return;
        }

        droppingItems = true;
        releaseKeys(client);
    }

    /**
     * Waits without changing anything unless field_1761 exists, field_7512 is the same handler as
     * field_7498, and method_34255 on it is empty. Each call handles at most one slot, so a run
     * spreads over several ticks.
     */
    private static void dropConfiguredItems(class_310 client) {
        if (client.field_1761 == null
                || client.field_1724.field_7512 != client.field_1724.field_7498
                || !client.field_1724.field_7498.method_34255().method_7960()) {
            return;
        }

        // Scans at most one full lap of 36 slots from the cursor, moving the cursor past every
        // slot it looks at.
        for (int attempt = 0; attempt < ModConfig.minerDropSlots.length; attempt++) {
            int inventorySlot = nextDropSlot;
            nextDropSlot = (nextDropSlot + 1) % ModConfig.minerDropSlots.length;

            if (!ModConfig.isMinerDropSlotSelected(inventorySlot)
                    || client.field_1724.method_31548().method_5438(inventorySlot).method_7947() <= 1) {
                continue;
            }

            // Hotbar slots 0-8 sit at 36-44 in the player screen handler
            int handlerSlot = inventorySlot < 9 ? 36 + inventorySlot : inventorySlot;
            // Pick up the stack, put one item back, then throw the rest outside the window
            client.field_1761.method_2906(
                    client.field_1724.field_7498.field_7763,
                    handlerSlot,
                    0,
                    class_1713.field_7790,
                    client.field_1724);
            // Both slot clicks use the mapped index; for example, inventory slot 4 becomes 40,
            // while slot 20 stays 20.
            client.field_1761.method_2906(
                    client.field_1724.field_7498.field_7763,
                    handlerSlot,
                    1,
                    class_1713.field_7790,
                    client.field_1724);
            client.field_1761.method_2906(
                    client.field_1724.field_7498.field_7763,
                    -999,
                    0,
                    class_1713.field_7790,
                    client.field_1724);
            return;
        }

        // Reached only after a full lap finds no qualifying slot, which ends the run.
        droppingItems = false;
    }

    /**
     * Example: an interval of 30 with seconds set gives 30,000 ms; without it, 1,800,000 ms.
     */
    private static long commandIntervalMillis(int index) {
        long unit = ModConfig.minerIntervalsSeconds.get(index) ? 1_000L : 60_000L;
        return ModConfig.minerIntervalsMinutes.get(index) * unit;
    }

    /**
     * Line mode alternates two stages; the other mode cycles through four.
     */
    private static int stageCount() {
        return ModConfig.minerLineMode ? 2 : 4;
    }

    /**
     * Line mode uses one key for stage 0 and another for every other stage, so any stage value
     * works there; the four-stage switch throws for a stage outside 0 to 3.
     */
    private static void applyMovementForStage(class_310 client) {
        if (ModConfig.minerLineMode) {
            if (stage == 0) {
                client.field_1690.field_1849.method_23481(true);
            } else {
                client.field_1690.field_1913.method_23481(true);
            }
            return;
        }

        switch (stage) {
            case 0 -> client.field_1690.field_1894.method_23481(true);
            case 1 -> client.field_1690.field_1849.method_23481(true);
            case 2 -> client.field_1690.field_1881.method_23481(true);
            case 3 -> client.field_1690.field_1913.method_23481(true);
            default -> throw new IllegalStateException("Nieznany etap kopacza: " + stage);
        }
    }

    /**
     * In four-stage mode, stages 1 and 3 cover minerWidth blocks and stages 0 and 2 cover one.
     * Example: width 5 gives 5, 25, 5 and 25 ticks, 60 per pass; line mode gives 25 each, 50 per
     * pass.
     */
    private static int ticksForCurrentStage() {
        if (ModConfig.minerLineMode) {
            return ModConfig.minerWidth * TICKS_PER_BLOCK;
        }

        int blocks = stage == 1 || stage == 3 ? ModConfig.minerWidth : 1;
        return blocks * TICKS_PER_BLOCK;
    }

    /**
     * Also releases field_1886 and field_1904, which releaseMovementKeys leaves as they are.
     */
    private static void releaseKeys(class_310 client) {
        releaseMovementKeys(client);
        client.field_1690.field_1886.method_23481(false);
        client.field_1690.field_1904.method_23481(false);
    }

    private static void releaseMovementKeys(class_310 client) {
        client.field_1690.field_1894.method_23481(false);
        client.field_1690.field_1881.method_23481(false);
        client.field_1690.field_1913.method_23481(false);
        client.field_1690.field_1849.method_23481(false);
        client.field_1690.field_1832.method_23481(false);
    }

    private static void resetMovementInput(class_310 client) {
        releaseMovementKeys(client);
    }

    /**
     * Acts only when field_1761 exists, field_1765 is a class_3965, and method_26215 is false for
     * the state at its position. It then calls method_2910 with that position and side and
     * method_6104 for the main hand, once per tick.
     */
    private static void mineCrosshairBlock(class_310 client) {
        if (client.field_1761 == null
                || !(client.field_1765 instanceof class_3965 hit)
                || client.field_1687.method_8320(hit.method_17777()).method_26215()) {
            return;
        }

        client.field_1761.method_2910(hit.method_17777(), hit.method_17780());
        client.field_1724.method_6104(class_1268.field_5808);
    }
}
