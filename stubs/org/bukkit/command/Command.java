// Stand-in for the server's API (Bukkit 1.8.8): a command that plugin.yml declares.
package org.bukkit.command;

public class Command
{
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage)
    {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor)
    {
        this.executor = executor;
    }

    // As the server does: a false return sends the usage text to the sender.
    public void execute(CommandSender sender, String label, String[] args)
    {
        if (!executor.onCommand(sender, this, label, args))
        {
            sender.sendMessage(usage);
        }
    }
}
