package me.BrideRio.CodeSystem.Commands;

import me.BrideRio.CodeSystem.Listener.CodeClick;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Code_CMD implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Console senders get nothing but the command's usage text, which Bukkit shows when this
        // returns false.
        if (sender instanceof Player)
        {
            CodeClick.openInv((Player) sender);
            return true;
        }
        return false;
    }
}
