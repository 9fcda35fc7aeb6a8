/*
 * Stand-in for Bukkit's Material: the materials that Ruby and its tests name.
 */
package org.bukkit;

public enum Material
{
    AIR, STONE
}
