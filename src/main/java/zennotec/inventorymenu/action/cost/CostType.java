/*
 * Registers the known kinds of action cost by identifier. Its codec turns an identifier into the
 * registered CostType, whose map codec then reads the cost's own fields.
 */
package zennotec.inventorymenu.action.cost;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import zennotec.inventorymenu.action.cost.type.ItemActionCost;
import zennotec.inventorymenu.action.cost.type.ScoreActionCost;
import zennotec.inventorymenu.action.cost.type.XPActionCost;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public record CostType<T extends ActionCost>(Identifier id, MapCodec<T> codec) {
    /**
     * Must stay declared before the constants below, because static fields initialise in order and
     * register writes into this map.
     */
    private static final Map<Identifier, CostType<?>> BY_ID = new LinkedHashMap<>();

    public static final CostType<XPActionCost> XP =
            register("xp", XPActionCost.CODEC);
    public static final CostType<ScoreActionCost> SCORE =
            register("score", ScoreActionCost.CODEC);
    public static final CostType<ItemActionCost> ITEM =
            register("item", ItemActionCost.CODEC);

    public static final Codec<CostType<?>> CODEC =
            Identifier.CODEC.comapFlatMap(
                    id -> {
                        CostType<?> costType = BY_ID.get(id);
                        // An identifier with no registered type gives an error result instead of
                        // throwing.
                        if (costType == null) {
                            return DataResult.error(() -> "Unknown action cost type: " + id);
                        }

                        return DataResult.success(costType);
                    },
                    CostType::id
            );

    public static <T extends ActionCost> CostType<T> register(String id, MapCodec<T> codec) {
        // Every type is placed in the minecraft namespace, so "xp" is registered as minecraft:xp.
        Identifier identifier = Identifier.fromNamespaceAndPath("minecraft", id);
        CostType<T> costType = new CostType<>(identifier, codec);
        if (BY_ID.put(identifier, costType) != null) {
            throw new IllegalStateException("Duplicate action cost type: " + identifier);
        }
        return costType;
    }
}
