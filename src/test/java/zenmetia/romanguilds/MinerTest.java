/*
 * Drives the miner through Game: each test writes settings lines, plays a script of host actions,
 * and compares Game.transcript of what was printed. Some tests first set a controller flag by
 * reflection, in that game's own classes, before play starts it. Each host tick sleeps 50 ms, so
 * twenty ticks take about a second of wall time.
 */
package zenmetia.romanguilds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The miner at the end of each client tick, as the host example's world shows it. Where a
 * schedule would take a minute, the test makes it due at once.
 */
class MinerTest {
    private static final String CONTROLLER = "zenmetia.romanguilds.client.MinerController";
    private static final String STARTED = "message: Kopacz uruchomiony. (action bar)\n";
    private static final String ATTACK = "attack block 0 64 1 north";

    @Test
    void lineSweepHoldsOneKeyForWidthTimesFiveTicksAndMinesOnlyABlock() throws Exception {
        String printed = new Game("miner_width=2").play("/kopanie start", "tick 21", "look air", "tick 2",
                "/kopacz gui", "tick 1", "esc", "tick 1");
        // Width 2 gives 2 × 5 = 10 ticks per key: the first tick attacks before any key is held,
        // then right and left take 10 attacking ticks each, 21 attacks in all. On air the keys
        // stay held with no attacks, and the open screen releases them until esc closes it.
        assertEquals(STARTED + ATTACK + "\nkeys: right\n" + ATTACK + " x10\nkeys: left\n" + ATTACK + " x10\nkeys: right\n"
                + "screen: ROMAN // KOPACZ\nkeys: none\nscreen: none\nkeys: right", Game.transcript(printed));
        // One swing for each of the 21 ticks on stone; the two air ticks add none.
        assertEquals(21, printed.split("swing main hand", -1).length - 1);
    }

    @Test
    void squareSweepGoesForwardRightBackAndLeft() throws Exception {
        String printed = new Game("miner_width=2", "miner_line_mode=false").play("/kopanie start", "tick 31");
        // Forward and back take 5 ticks each, the sides width × 5 = 10, so 1 + 5 + 10 + 5 + 10 =
        // 31 ticks come round to forward again.
        assertEquals(STARTED + ATTACK + "\nkeys: forward\n" + ATTACK + " x5\nkeys: right\n" + ATTACK + " x10\nkeys: back\n"
                + ATTACK + " x5\nkeys: left\n" + ATTACK + " x10\nkeys: forward", Game.transcript(printed));
    }

    @Test
    void scheduledCommandsComeAnIntervalAfterTheStartAtMostOnceInFiveSeconds() throws Exception {
        // The at lines are not host actions: they only print cannot read, marking elapsed time.
        // Blank command 1 sends nothing; hej, on the default interval of 1, goes out as chat
        // before 1.5 s, then nothing by 5 s; /home, due at 6 s, is sent as a command without its
        // slash.
        String printed = new Game("miner_command_0=/home", "miner_interval_0=6", "miner_interval_seconds_0=true",
                "miner_interval_seconds_1=true", "miner_command_2=hej", "miner_interval_seconds_2=true", "miner_533_enabled=true")
                .play("/kopanie start", "tick 10", "at 0.5 s", "tick 20", "at 1.5 s", "tick 70", "at 5 s", "tick 40");
        assertEquals(STARTED + "keys: sneak attack\ncannot read: at 0.5 s\nchat: hej\ncannot read: at 1.5 s\ncannot read: at 5 s\n"
                + "command: home", Game.transcript(printed));
    }

    @Test
    void eatsFromTheOffHandUntilFullThenMinesOn() throws Exception {
        Game game = new Game();
        game.set(CONTROLLER, "foodScheduleInitialized", true);
        String printed = game.play("look air", "offhand 3", "hunger 10", "/kopanie start", "tick 68");
        // The host's bread restores 5 per use, so hunger goes 10 to 15 to 20; then use is released
        // and mining resumes.
        assertEquals(STARTED + "use off hand\nmessage: Jedzenie: używam drugiej ręki. (action bar)\nkeys: use\n"
                + "eat: bread, hunger 15\nuse off hand\neat: bread, hunger 20\nkeys: none\nkeys: right", Game.transcript(printed));

        Game withoutFood = new Game();
        withoutFood.set(CONTROLLER, "foodScheduleInitialized", true);
        assertEquals(STARTED + "message: Trzymaj jedzenie w drugiej ręce. (action bar)\nkeys: right",
                Game.transcript(withoutFood.play("look air", "hunger 10", "/kopanie start", "tick 1")));
    }

    @Test
    void dropLeavesOneItemInEachSelectedSlotAfterACycle() throws Exception {
        Game game = new Game("miner_width=1", "miner_drop_slots=3,5,12");
        game.set(CONTROLLER, "dropScheduleInitialized", true);
        String printed = game.play("look air", "slot 3 10", "slot 5 1", "slot 12 5", "/kopanie start", "tick 14");
        // Hotbar slot 3 is clicked as screen slot 39 and slot 12 as 12: pick up, right-click one
        // back, click outside at -999 to throw the rest, 10 - 1 = 9 and 5 - 1 = 4. Slot 5 holds
        // one item and gets no clicks.
        assertEquals(STARTED + "keys: right\nkeys: left\nkeys: none\n"
                + "click slot 39 button 0\nclick slot 39 button 1\nclick slot -999 button 0\nthrow 9 cobblestone\n"
                + "click slot 12 button 0\nclick slot 12 button 1\nclick slot -999 button 0\nthrow 4 cobblestone\n"
                + "keys: right", Game.transcript(printed));
    }

    @Test
    void mode533HoldsSneakAndAttackUntilStopReleasesThem() throws Exception {
        String printed = new Game("miner_533_enabled=true").play("/kopanie start", "tick 3", "/kopanie stop");
        // Mode 533 holds sneak and attack with no attack line per tick; stop releases both.
        assertEquals(STARTED + "keys: sneak attack\nmessage: Kopacz zatrzymany. (action bar)\nkeys: none",
                Game.transcript(printed));
    }
}
