// Velocity API stand-in: the proxy started.
package com.velocitypowered.api.event.proxy;

public class ProxyInitializeEvent {
}
