// Velocity API stand-in: a channel named by its text.
package com.velocitypowered.api.proxy.messages;

public record MinecraftChannelIdentifier(String id) implements ChannelIdentifier {
    public static MinecraftChannelIdentifier from(String id) { return new MinecraftChannelIdentifier(id); }
}
