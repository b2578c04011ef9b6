// Stands in for the game client's start: as Fabric Loader does, calls the mod's main and client
// entrypoints; joins a world as the game does; then plays the player's part, one action for each
// line of standard input (see README.md).
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.BlockPos;
import net.minecraft.InteractionManager;
import net.minecraft.NetworkHandler;
import net.minecraft.Options;
import net.minecraft.Player;
import net.minecraft.World;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3965;
import net.minecraft.class_4174;
import net.minecraft.class_437;

public final class GameHost {
    private static final BlockPos TARGET = new BlockPos(0, 64, 1);

    private final FabricLoader loader = FabricLoader.getInstance();
    private final class_310 client = new class_310();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final FabricClientCommandSource source = new FabricClientCommandSource() { };
    private String heldKeys = "none";

    public static void main(String[] args) throws Exception {
        GameHost host = new GameHost();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                host.perform(line.trim());
            }
        }
    }

    private GameHost() {
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        // The GUI size is fixed at 640x360, whereas the game derives it from the window size and
        // GUI scale.
        client.guiWidth = 640;
        client.guiHeight = 360;
        client.field_1724 = new Player();
        client.field_1687 = new World();
        client.field_1687.blocks.put(TARGET, "stone");
        client.field_1765 = new class_3965(TARGET, "north");
        client.networkHandler = new NetworkHandler();
        client.field_1761 = new InteractionManager();
        client.field_1690 = new Options();
        // The registration event gets null as registry access; Fabric API passes a real one.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
    }

    private void perform(String line) throws InterruptedException {
        String[] words = line.split(" ", 4);
        class_437 screen = client.field_1755;
        try {
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), source);
                } catch (IllegalArgumentException exception) {
                    System.out.println("unknown command: " + line);
                }
            } else if (words[0].equals("key") && words[1].length() == 1) {
                if (screen == null) {
                    class_304.press(Character.toUpperCase(words[1].charAt(0)));
                }
            } else if (words[0].equals("click") && words.length == 3) {
                class_339 widget = widgetAt(screen, words);
                if (widget != null) {
                    widget.method_25348(new class_11909(Integer.parseInt(words[1]), Integer.parseInt(words[2])), false);
                }
            } else if (words[0].equals("type") && words.length >= 3) {
                if (widgetAt(screen, words) instanceof class_342 field) {
                    field.method_1852(words.length == 4 ? words[3] : "");
                } else {
                    System.out.println("no text field at " + words[1] + " " + words[2]);
                }
            } else if (line.equals("esc")) {
                if (screen != null) {
                    screen.method_25419();
                }
            } else if (line.equals("modmenu")) {
                class_437 mods = new class_437(class_2561.method_43470("Mods")) { };
                client.method_1507(mods);
                for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
                    client.method_1507(api.getModConfigScreenFactory().create(mods));
                }
            } else if (line.equals("datagen")) {
                FabricDataGenerator generator = new FabricDataGenerator();
                loader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
                System.out.println("datagen: " + generator.packs.size() + " pack(s) created");
            } else if (words[0].equals("tick") && words.length == 2) {
                for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                    Thread.sleep(50);
                    client.field_1724.tick();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                    // The open screen is rendered once per tick with the mouse at 0,0 and partial
                    // tick 1.0, while the game renders screens each frame, apart from ticks, at
                    // the real mouse position.
                    if (client.field_1755 != null) {
                        client.field_1755.method_25394(new class_332(), 0, 0, 1.0F);
                    }
                    printHeldKeys();
                }
            } else if (words[0].equals("slot") && words.length == 3) {
                client.field_1724.inventory.stacks[Integer.parseInt(words[1])] = new class_1799("cobblestone", Integer.parseInt(words[2]), null);
            } else if (words[0].equals("offhand") && words.length == 2) {
                client.field_1724.offHand = new class_1799("bread", Integer.parseInt(words[1]), new class_4174(5, false));
            } else if (words[0].equals("hunger") && words.length == 2) {
                client.field_1724.hunger.foodLevel = Math.max(0, Math.min(20, Integer.parseInt(words[1])));
            } else if (line.equals("look stone") || line.equals("look air")) {
                client.field_1687.blocks.put(TARGET, words[1]);
            } else {
                System.out.println("cannot read: " + line);
            }
        } catch (RuntimeException exception) {
            System.out.println("cannot read: " + line);
        }
        printHeldKeys();
    }

    /** The widget of the open screen at the point X Y of an action's words, or null. */
    private static class_339 widgetAt(class_437 screen, String[] words) {
        return screen == null ? null : screen.widgetAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
    }

    private void printHeldKeys() {
        String held = client.field_1690.held();
        if (!held.equals(heldKeys)) {
            heldKeys = held;
            System.out.println("keys: " + held);
        }
    }
}
