// Stand-in for the server API.
package org.bukkit;

public class Location {

    private final World world;
    /**
     * Public here; Bukkit uses private fields with getters.
     */
    public double x;
    public double y;
    public double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z);
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public World getWorld() {
        return world;
    }
}
