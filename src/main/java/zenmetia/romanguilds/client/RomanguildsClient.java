/*
 * Registers the mod's client-side input: an M key binding that opens the menu screen, and two
 * client command trees that start or stop the miner or ask for its GUI. An end-of-client-tick
 * handler drains key presses, opens any miner screen a command asked for, then advances
 * MinerController once per tick. Commands never open a screen themselves. They set
 * openMinerScreenRequested, and the tick handler consumes it, so every screen change happens from
 * the tick loop.
 */
package zenmetia.romanguilds.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class RomanguildsClient implements ClientModInitializer {

    /**
     * Assigned before the tick handler is registered, so the handler never sees it null.
     */
    private static class_304 openMenuKey;
    /**
     * Pending request from either gui subcommand. It stays true across ticks until field_1724 is
     * non-null, then is cleared just before the screen opens.
     */
    private static boolean openMinerScreenRequested = false;

    /**
     * Category the key binding is listed under, built from the romanguilds:general identifier.
     */
    private static final class_304.class_11900 KEY_CATEGORY =
            class_304.class_11900.method_74698(
                    class_2960.method_60655("romanguilds", "general")
            );

    @Override
    public void onInitializeClient() {

        openMenuKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.romanguilds.open_menu",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_M,
                        KEY_CATEGORY
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            // Loops rather than checking once, so every press queued since the last tick is
            // consumed. Presses made while field_1724 is null are still drained but open nothing.
            while (openMenuKey.method_1436()) {
                if (client.field_1724 != null) {
                    client.method_1507(ModMenuScreen.createScreen(null));
                }
            }

            // The flag is cleared before opening, so two gui commands issued in the same tick
            // yield only one screen.
            if (openMinerScreenRequested && client.field_1724 != null) {
                openMinerScreenRequested = false;
                client.method_1507(new MinerScreen(null));
            }

            // Runs on every tick after any screen change, whether or not field_1724 is set.
            MinerController.tick(client);
        });

        // -------------------- KOMENDY --------------------
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(
                        ClientCommandManager.literal("kopanie")

                                .then(ClientCommandManager.literal("start")
                                        .executes(ctx -> {
                                            // Start and stop both pass the shared client instance,
                                            // and returning 1 reports success to the command
                                            // dispatcher.
                                            MinerController.start(class_310.method_1551());
                                            return 1;
                                        }))

                                .then(ClientCommandManager.literal("stop")
                                        .executes(ctx -> {
                                            MinerController.stop(class_310.method_1551());
                                            return 1;
                                        }))

                                .then(ClientCommandManager.literal("gui")
                                        .executes(ctx -> {
                                            openMinerScreenRequested = true;
                                            return 1;
                                        }))
                )
        );

        // kopacz gui is an alias that sets the same flag as kopanie gui.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(
                        ClientCommandManager.literal("kopacz")
                                .then(
                                        ClientCommandManager.literal("gui")
                                                .executes(ctx -> {
                                                    openMinerScreenRequested = true;
                                                    return 1;
                                                })
                                )
                )
        );
    }
}
