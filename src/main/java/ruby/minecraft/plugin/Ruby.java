/*
 * Concrete plugin entry point: load sets the shared static instance and config, then prepares
 * storage, message files and libraries; enable registers commands, events and schedules; disable
 * hands shutdown to RubyAPI.unload.
 */
package ruby.minecraft.plugin;

import ruby.minecraft.plugin.apis.RubyAPI;
import ruby.minecraft.plugin.commands.CommandController;
import ruby.minecraft.plugin.configs.ConfigHandler;
import ruby.minecraft.plugin.configs.DataStorage;
import ruby.minecraft.plugin.configs.Messages;
import ruby.minecraft.plugin.events.Events;
import ruby.minecraft.plugin.handlers.ScheduleHandler;

public class Ruby extends RubyPlugin
{
    public static ConfigHandler config;
    public static Ruby instance;
    
    @Override
    public void load()
    {
        // Set first, because the config handler, DataStorage and Messages all read Ruby.instance.
        instance = this;
        ruby = this;
        spigot_identifier = 70792;
        config = new ConfigHandler(this);
        DataStorage.init();
        Messages.init();
        RubyAPI.load();
    }

    @Override
    public void enable()
    {
        CommandController.init();
        Events.init();
        ScheduleHandler.init(this);
    }

    @Override
    public void disable()
    {
        RubyAPI.unload();
    }
}
