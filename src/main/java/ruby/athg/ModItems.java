/*
 * Registers the ruby item and three ruby tools, and provides the register helper that ModBlocks
 * also uses for its block items. Registration happens in static field initializers when the class
 * loads. Creative tab placement happens only when initialize hooks Fabric's tab output events,
 * which add these items and both block items to vanilla tabs.
 */
package ruby.athg;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import ruby.athg.item.RubyToolMaterial;

public class ModItems {

    /**
     * These keys refer to existing vanilla creative tabs by id, so entries can be added to tabs
     * this mod does not create.
     */
    private static final ResourceKey<CreativeModeTab> TOOLS_TAB = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("minecraft", "tools_and_utilities")
    );

    private static final ResourceKey<CreativeModeTab> INGREDIENTS_TAB = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("minecraft", "ingredients")
    );


    private static final ResourceKey<CreativeModeTab> NATURAL_TAB = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("minecraft", "natural_blocks")
    );



    public static final ResourceKey<Item> RUBY_KEY = ModItemIds.create("ruby");
    public static final Item RUBY = register(
        RUBY_KEY,
        Item::new,
        new Item.Properties()
    );

    /**
     * Sets the key on the properties before the factory builds the item, then registers it. The
     * registered instance is returned, so callers hold the same object as the registry.
     */
    public static Item register(
            ResourceKey<Item> itemKey,
            Function<Item.Properties, Item> itemFactory,
            Item.Properties settings
    ) {
        Item item = itemFactory.apply(settings.setId(itemKey));
        return Registry.register(BuiltInRegistries.ITEM, itemKey, item);
    }

    public static final ResourceKey<Item> RUBY_PICKAXE_KEY = ModItemIds.create("ruby_pickaxe");
    /**
     * The pickaxe helper takes the shared ruby material plus attack damage and attack speed
     * values, here 1.0 and -2.8.
     */
    public static final Item RUBY_PICKAXE = register(
        RUBY_PICKAXE_KEY,
        Item::new,
        new Item.Properties().pickaxe(RubyToolMaterial.RUBY_TOOL_MATERIAL, 1.0F, -2.8F)
    );

    public static final ResourceKey<Item> RUBY_SWORD_KEY = ModItemIds.create("ruby_sword");
    public static final Item RUBY_SWORD = register(
        RUBY_SWORD_KEY,
        Item::new,
        new Item.Properties().sword(RubyToolMaterial.RUBY_TOOL_MATERIAL, 2.6F, -1.9F)
    );

    /**
     * The axe is built directly as an AxeItem with its material, damage and speed values. Its key
     * is created inline and not kept in a field.
     */
    public static final Item RUBY_AXE = register(
        ModItemIds.create("ruby_axe"),
        settings -> new AxeItem(RubyToolMaterial.RUBY_TOOL_MATERIAL, 3.7F, -4.0F, settings),
        new Item.Properties()
    );

    /**
     * Each listener appends one stack to its tab's contents. A second call would register the
     * listeners again and add duplicate entries. Reading ModBlocks fields here loads ModBlocks if
     * it has not loaded yet.
     */
    public static void initialize() {
        CreativeModeTabEvents.modifyOutputEvent(NATURAL_TAB).register(output -> {
            output.accept(new ItemStack(ModBlocks.DEEPSLATE_RUBY_ORE_ITEM));
        });
        CreativeModeTabEvents.modifyOutputEvent(NATURAL_TAB).register(output -> {
            output.accept(new ItemStack(ModBlocks.RUBY_BLOCK_ITEM));
        });
        CreativeModeTabEvents.modifyOutputEvent(TOOLS_TAB).register(output -> {
            output.accept(new ItemStack(RUBY_AXE));
        });
        CreativeModeTabEvents.modifyOutputEvent(TOOLS_TAB).register(output -> {
            output.accept(new ItemStack(RUBY_SWORD));
        });
        CreativeModeTabEvents.modifyOutputEvent(TOOLS_TAB).register(output -> {
            output.accept(new ItemStack(RUBY_PICKAXE));
        });
        CreativeModeTabEvents.modifyOutputEvent(INGREDIENTS_TAB).register(output -> {
            output.accept(new ItemStack(RUBY));
        });
    }
}
