// Velocity API stand-in: a plugin's description.
package com.velocitypowered.api.plugin;

public @interface Plugin {
    String id();
    String name();
    String version();
    String description();
    String authors();
}
