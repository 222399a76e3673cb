// Stand-in for the server API.
package org.bukkit;

public enum Particle {
    FLAME, HEART
}
