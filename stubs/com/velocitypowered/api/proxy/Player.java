// Velocity API stand-in: a player and the server it is on.
package com.velocitypowered.api.proxy;

public class Player {
    public String server;

    public Request createConnectionRequest(String server) { return () -> this.server = server; }

    public interface Request {
        void fireAndForget();
    }
}
