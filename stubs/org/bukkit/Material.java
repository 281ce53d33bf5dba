// Stand-in for the server's API (Bukkit 1.8.8): the materials that the plug-in uses.
package org.bukkit;

public enum Material
{
    ANVIL, BARRIER, EMERALD_BLOCK, PAPER, REDSTONE_BLOCK, SIGN, STAINED_GLASS_PANE
}
