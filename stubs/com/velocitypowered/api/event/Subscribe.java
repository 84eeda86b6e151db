// Velocity API stand-in: an event handler.
package com.velocitypowered.api.event;

public @interface Subscribe {
}
