// Velocity API stand-in: a backend server.
package com.velocitypowered.api.proxy;

public class ServerConnection {
}
