package ruby.minecraft.plugin.commands;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ruby.minecraft.plugin.Ruby;
import ruby.minecraft.plugin.configs.Messages;

/**
 * Handles /ruby wipe_config and /ruby reload. Both need the permission node and operator status.
 */
public class CommandRuby implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        if(!sender.hasPermission("ruby.commands.ruby"))
        {
            sender.sendMessage(Messages.get("&cYou don't have enough permissions to use this command."));
            // Returning false also makes Bukkit send the usage text from plugin.yml.
            return false;
        }
        
        // Checks for a subcommand.
        if(args.length >= 1)
        {
            // Handles emergency config file wiper, will wipe config to reset all variables.
            if(args[0].equalsIgnoreCase("wipe_config") && sender.isOp())
            {
                File file = new File(Ruby.instance.getDataFolder().getAbsolutePath() + File.separatorChar + "config.yml");
                
                // delete() also returns false when the file is already missing.
                if(file.delete())
                {
                    sender.sendMessage(Messages.get("&aSuccessfully deleted the config, please restart or reload to regenerate them."));
                    return true;
                }
                
                // This will create a message based upon the failure of the action.
                String message = Messages.get("&cFailed to delete the config, manually delete the file from {path}.");
                // The placeholder is replaced after translation, so one stored message serves
                // every path.
                message = message.replace("{path}", file.getAbsolutePath());
                sender.sendMessage(message);
                return false;
            }
            
            // This will allow to reload the configs from disc to reflect any manually changes within config.
            if(args[0].equalsIgnoreCase("reload") && sender.isOp())
            {
                // Only Bukkit's config.yml is reread here. Messages read their language file on
                // every call anyway.
                Ruby.instance.reloadConfig();
                Messages.reload();
                sender.sendMessage(Messages.get("&aConfig reloaded."));
                return true;
            }
        }
        
        // Invalid arguments.
        sender.sendMessage(Messages.get("&cInvalid arguments."));
        return false;
    }
}
