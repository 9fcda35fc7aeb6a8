/*
 * Stand-in for Bukkit's ChatColor: only the translation of alternate colour codes that Ruby calls.
 */
package org.bukkit;

public class ChatColor
{
    /**
     * Turns the given character, where a colour or format code follows it, into the section sign.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
    {
        char[] chars = textToTranslate.toCharArray();
        for(int i = 0; i < chars.length - 1; i++)
        {
            if(chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) >= 0)
            {
                chars[i] = '\u00A7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
