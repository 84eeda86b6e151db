// Velocity API stand-in: the proxy; main sends its arguments from a backend server.
package com.velocitypowered.api.proxy;

import com.google.common.io.ByteStreams;
import com.solnolin.velocity.SolnoLinVelocityPlugin;
import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.slf4j.LoggerFactory;

public class ProxyServer {
    public static final UUID PLAYER_ID = new UUID(0, 1);
    public final Player player = new Player();
    public final Set<Object> channels = new HashSet<>();
    private final SolnoLinVelocityPlugin plugin = new SolnoLinVelocityPlugin(this, LoggerFactory.getLogger("solnolin"));

    /**
     * Builds and initializes the plugin itself, which Velocity does through its plugin loader.
     */
    public ProxyServer() {
        plugin.onProxyInitialize(new ProxyInitializeEvent());
    }

    public ProxyServer getChannelRegistrar() { return this; }
    public void register(Object channel) { channels.add(channel); }
    public Optional<Player> getPlayer(UUID id) { return Optional.of(player).filter(p -> PLAYER_ID.equals(id)); }
    /**
     * Only lobby and survival exist, and the name comes back instead of Velocity's
     * RegisteredServer.
     */
    public Optional<String> getServer(String name) { return Optional.of(name).filter(Set.of("lobby", "survival")::contains); }

    public PluginMessageEvent send(Object source, String... fields) {
        var out = ByteStreams.newDataOutput();
        for (String field : fields) {
            out.writeUTF(field);
        }
        PluginMessageEvent event = new PluginMessageEvent(source, MinecraftChannelIdentifier.from("solnolin:main"), out.toByteArray());
        plugin.onPluginMessage(event);
        return event;
    }

    public static void main(String[] args) {
        ProxyServer proxy = new ProxyServer();
        proxy.send(new ServerConnection(), args);
        System.out.println(proxy.player.server);
    }
}
