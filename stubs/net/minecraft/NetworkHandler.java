// Stand-in for Minecraft's client network handler: prints what would go to the server.
package net.minecraft;

public class NetworkHandler {
    public void method_45729(String message) {
        System.out.println("chat: " + message);
    }

    public void method_45730(String command) {
        System.out.println("command: " + command);
    }
}
