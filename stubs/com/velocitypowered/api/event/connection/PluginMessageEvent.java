// Velocity API stand-in: a plugin message.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.proxy.messages.ChannelIdentifier;

public class PluginMessageEvent {
    private final Object source;
    private final ChannelIdentifier identifier;
    private final byte[] data;
    /**
     * Starts as null in this stub, unlike Velocity, where an event's result starts as forward.
     */
    public ForwardResult result;

    public PluginMessageEvent(Object source, ChannelIdentifier identifier, byte[] data) {
        this.source = source;
        this.identifier = identifier;
        this.data = data;
    }

    public Object getSource() { return source; }
    public ChannelIdentifier getIdentifier() { return identifier; }
    public byte[] getData() { return data; }
    public void setResult(ForwardResult result) { this.result = result; }

    public enum ForwardResult {
        HANDLED;
        public static ForwardResult handled() { return HANDLED; }
    }
}
