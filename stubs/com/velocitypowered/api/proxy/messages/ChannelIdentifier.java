// Velocity API stand-in: a channel.
package com.velocitypowered.api.proxy.messages;

public interface ChannelIdentifier {
}
