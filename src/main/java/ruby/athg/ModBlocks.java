/*
 * Registers a ruby block and a deepslate ruby ore, plus a BlockItem for each, as side effects of
 * static initialization. Each item lambda reads its block field while ModItems.register runs, so
 * the block must be declared above its item.
 */
package ruby.athg;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {

    public static final ResourceKey<Block> RUBY_BLOCK_KEY = ResourceKey.create(
            Registries.BLOCK,
            Identifier.fromNamespaceAndPath("ruby_athg", "ruby_block")
    );

    /**
     * The ruby block is built from default properties. It gets none of the ore behaviour copied in
     * below.
     */
    public static final Block RUBY_BLOCK = registerBlock(
            RUBY_BLOCK_KEY,
            Block::new,
            BlockBehaviour.Properties.of()
    );

    public static final ResourceKey<Item> RUBY_BLOCK_ITEM_KEY = ModItemIds.create("ruby_block");

    /**
     * This field must stay below RUBY_BLOCK. The factory runs inside register, so it would pass
     * null if the block field were still unset.
     */
    public static final Item RUBY_BLOCK_ITEM = ModItems.register(
            RUBY_BLOCK_ITEM_KEY,
            settings -> new BlockItem(RUBY_BLOCK, settings),
            new Item.Properties()
    );

    public static final ResourceKey<Block> DEEPSLATE_RUBY_ORE_KEY = ResourceKey.create(
            Registries.BLOCK,
            Identifier.fromNamespaceAndPath("ruby_athg", "deepslate_ruby_ore")
    );

    /**
     * Copies every setting of vanilla deepslate diamond ore, such as hardness and sound.
     */
    public static final Block DEEPSLATE_RUBY_ORE = registerBlock(
            DEEPSLATE_RUBY_ORE_KEY,
            Block::new,
            BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_DIAMOND_ORE)
    );

    public static final ResourceKey<Item> DEEPSLATE_RUBY_ORE_ITEM_KEY = ModItemIds.create("deepslate_ruby_ore");

    public static final Item DEEPSLATE_RUBY_ORE_ITEM = ModItems.register(
            DEEPSLATE_RUBY_ORE_ITEM_KEY,
            settings -> new BlockItem(DEEPSLATE_RUBY_ORE, settings),
            new Item.Properties()
    );

    private static Block registerBlock(
            ResourceKey<Block> key,
            Function<BlockBehaviour.Properties, Block> factory,
            BlockBehaviour.Properties properties
    ) {
        // The key is set on the properties before the factory runs. This way the block is built
        // with the same id it is registered under.
        Block block = factory.apply(properties.setId(key));
        return Registry.register(BuiltInRegistries.BLOCK, key, block);
    }

    /**
     * The body is empty, but calling it still forces class initialization, which runs the
     * registrations above.
     */
    public static void initialize() {
    }
}
