// Stand-in for Fabric API's client command source: the one who typed the command.
package net.fabricmc.fabric.api.client.command.v2;

public interface FabricClientCommandSource {
}
