// Stand-in for the server API.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    private double maxHealth = 20;
    private double health = 20;
    private boolean glowing;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth) {
        this.maxHealth = maxHealth;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // No range check; Bukkit throws outside zero to the maximum.
        this.health = health;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }
}
