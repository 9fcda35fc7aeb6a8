/*
 * Defines the ruby tool material shared by the ruby pickaxe, sword and axe, along with the block
 * and item tags it refers to.
 */
package ruby.athg.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;

public class RubyToolMaterial {

    public static final TagKey<Block> INCORRECT_FOR_RUBY_TOOL = TagKey.create(
            Registries.BLOCK, Identifier.fromNamespaceAndPath("ruby_athg", "incorrect_for_ruby_tool")
    );

    public static final TagKey<Item> REPAIRS_RUBY_EQUIPMENT = TagKey.create(
            Registries.ITEM, Identifier.fromNamespaceAndPath("ruby_athg", "repairs_ruby_equipment")
    );

    /**
     * The arguments in order are the blocks the tool cannot harvest, 670 durability, 7.0 mining
     * speed, 2.0 bonus attack damage, 21 enchantability, and the items that repair it.
     */
    public static final ToolMaterial RUBY_TOOL_MATERIAL = new ToolMaterial(
            INCORRECT_FOR_RUBY_TOOL,
            670,
            7.0F,
            2.0F,
            21,
            REPAIRS_RUBY_EQUIPMENT
    );


}
