/*
 * Stand-in for Bukkit's ConfigurationSection: values under '.'-separated paths, with a section for each
 * level. Only the members that Ruby calls.
 */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigurationSection
{
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public Object get(String path)
    {
        int dot = path.indexOf('.');
        Object value = values.get(dot < 0 ? path : path.substring(0, dot));
        if(dot < 0)
            return value;
        return value instanceof ConfigurationSection ? ((ConfigurationSection) value).get(path.substring(dot + 1)) : null;
    }

    /**
     * Sets the value at the path, making the sections on the way; null removes it.
     */
    public void set(String path, Object value)
    {
        int dot = path.indexOf('.');
        if(dot < 0)
        {
            if(value == null)
                values.remove(path);
            else
                values.put(path, value instanceof Map ? toSection((Map<?, ?>) value) : value);
            return;
        }
        String key = path.substring(0, dot);
        if(!(values.get(key) instanceof ConfigurationSection))
            values.put(key, new ConfigurationSection());
        ((ConfigurationSection) values.get(key)).set(path.substring(dot + 1), value);
    }

    public boolean isSet(String path)
    {
        return get(path) != null;
    }

    public String getString(String path)
    {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<?> getList(String path)
    {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    public ConfigurationSection getConfigurationSection(String path)
    {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    private static ConfigurationSection toSection(Map<?, ?> map)
    {
        ConfigurationSection section = new ConfigurationSection();
        section.setAll(map);
        return section;
    }

    /**
     * Sets each entry of a map, as YAML gives it, with a section for each nested map.
     */
    protected void setAll(Map<?, ?> map)
    {
        for(Map.Entry<?, ?> entry : map.entrySet())
            set(String.valueOf(entry.getKey()), entry.getValue());
    }

    protected Map<String, Object> toMap()
    {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for(Map.Entry<String, Object> entry : values.entrySet())
            map.put(entry.getKey(), entry.getValue() instanceof ConfigurationSection ? ((ConfigurationSection) entry.getValue()).toMap() : entry.getValue());
        return map;
    }
}
