/*
 * Drives the plugin through the stub proxy, whose constructor builds and initializes it, so each
 * test gets a fresh plugin.
 */
package com.solnolin.velocity;

import static org.junit.Assert.*;

import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;

import org.junit.Test;

public class SolnoLinVelocityPluginTest {
    private final ProxyServer proxy = new ProxyServer();
    private final String id = ProxyServer.PLAYER_ID.toString();

    @Test
    public void startRegistersChannel() {
        assertTrue(proxy.channels.contains(MinecraftChannelIdentifier.from("solnolin:main")));
    }

    @Test
    public void connectMovesPlayerFromBackendOnly() {
        ServerConnection backend = new ServerConnection();
        // Cases that must be ignored: a player as source, an unknown server, and a field that is
        // not a UUID; none may move the player.
        proxy.send(proxy.player, "connect", id, "lobby");
        proxy.send(backend, "connect", id, "nowhere");
        proxy.send(backend, "connect", "x", "lobby");
        assertNull(proxy.player.server);
        // An upper-case subcommand is still expected to act and to mark the message handled.
        assertEquals(PluginMessageEvent.ForwardResult.HANDLED, proxy.send(backend, "CONNECT", id, "lobby").result);
        assertEquals("lobby", proxy.player.server);
    }
}
