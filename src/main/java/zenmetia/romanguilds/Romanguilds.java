/*
 * Loads the saved miner settings once when the mod initialises.
 */
package zenmetia.romanguilds;

import net.fabricmc.api.ModInitializer;

public class Romanguilds implements ModInitializer {
    @Override
    public void onInitialize() {
        ModConfig.load();
    }
}
