/*
 * Lets backend servers ask the Velocity proxy to move a player to another server through the
 * "solnolin:main" plugin-message channel. The channel is registered when the proxy initializes.
 * Each message on it is then marked handled, and only those sent by a backend connection are
 * decoded as three strings: operation, player UUID and target server name. A "connect" operation
 * hands those to connect, which sends the player over.
 */
package com.solnolin.velocity;

import com.google.inject.Inject;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Optional;
import java.util.UUID;

import org.slf4j.Logger;

@Plugin(
    id = "solnolin",
    name = "SolnoLin",
    version = "1.0.0",
    description = "Velocity companion for SolnoLin server-switch portals.",
    authors = "SolnoLin"
)
public final class SolnoLinVelocityPlugin {
    private static final ChannelIdentifier CHANNEL = MinecraftChannelIdentifier.from("solnolin:main");

    private final ProxyServer proxy;
    private final Logger logger;

    @Inject
    public SolnoLinVelocityPlugin(ProxyServer proxy, Logger logger) {
        this.proxy = proxy;
        this.logger = logger;
    }

    @Subscribe
    public void onProxyInitialize(ProxyInitializeEvent event) {
        proxy.getChannelRegistrar().register(CHANNEL);
        logger.info("SolnoLin Velocity companion enabled.");
    }

    @Subscribe
    public void onPluginMessage(PluginMessageEvent event) {
        if (!CHANNEL.equals(event.getIdentifier())) {
            return;
        }
        // Setting the result before the source check stops every message on this channel from
        // being forwarded, including ones sent by players.
        event.setResult(PluginMessageEvent.ForwardResult.handled());
        if (!(event.getSource() instanceof ServerConnection)) {
            return;
        }

        // Each readUTF reads a two-byte length and then modified UTF-8, so a truncated payload
        // throws EOFException, an IOException caught below.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(event.getData()))) {
            String operation = in.readUTF();
            // Matched case-insensitively; any other operation is silently ignored.
            if (!"connect".equalsIgnoreCase(operation)) {
                return;
            }
            // A malformed UUID throws IllegalArgumentException, which the catch logs.
            UUID playerId = UUID.fromString(in.readUTF());
            String targetServer = in.readUTF();
            connect(playerId, targetServer);
        } catch (IOException | IllegalArgumentException ex) {
            logger.warn("Invalid SolnoLin plugin message", ex);
        }
    }

    /**
     * A player who is no longer online is skipped silently, while an unknown server is logged;
     * fireAndForget does not report whether the switch succeeds.
     */
    private void connect(UUID playerId, String serverName) {
        Optional<Player> player = proxy.getPlayer(playerId);
        if (player.isEmpty()) {
            return;
        }
        proxy.getServer(serverName).ifPresentOrElse(
            server -> player.get().createConnectionRequest(server).fireAndForget(),
            () -> logger.warn("SolnoLin target server does not exist: {}", serverName)
        );
    }
}
