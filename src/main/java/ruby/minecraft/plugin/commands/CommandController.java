package ruby.minecraft.plugin.commands;

import ruby.minecraft.plugin.Ruby;

public class CommandController
{
    /**
     * Sets the executors of the commands in plugin.yml, which exist once Ruby is enabled.
     */
    public static void init()
    {
        Ruby.instance.getCommand("ruby").setExecutor(new CommandRuby());
        Ruby.instance.getCommand("halt").setExecutor(new CommandHalt());
    }
}
