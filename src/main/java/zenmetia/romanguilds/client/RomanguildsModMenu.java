/*
 * Gives Mod Menu a configuration screen factory by reusing ModMenuScreen.createScreen, which
 * receives the parent screen Mod Menu supplies rather than the null passed from the key binding.
 */
package zenmetia.romanguilds.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class RomanguildsModMenu implements ModMenuApi {
    
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ModMenuScreen::createScreen;
    }

}
