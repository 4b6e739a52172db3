/*
 * Charges a player experience, counted either as whole levels or as raw points depending on
 * isLevel, which defaults to levels when is_level is absent.
 */
package zennotec.inventorymenu.action.cost.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import zennotec.inventorymenu.action.cost.ActionCost;
import zennotec.inventorymenu.action.cost.CostType;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;

public record XPActionCost(int amount, boolean isLevel) implements ActionCost {
    public static final MapCodec<XPActionCost> CODEC =
            RecordCodecBuilder.mapCodec(inst -> inst.group(
                    ExtraCodecs.POSITIVE_INT.fieldOf("xp").forGetter(XPActionCost::amount),
                    Codec.BOOL.optionalFieldOf("is_level", true).forGetter(XPActionCost::isLevel)
            ).apply(inst, XPActionCost::new));

    @Override
    public CostType<?> getType() { return CostType.XP; }

    @Override
    public boolean check(ServerPlayer player, MinecraftServer server) {
        // Compares against the current level or the total points; for example, a cost of 5 levels
        // needs experienceLevel of at least 5.
        return (isLevel ? player.experienceLevel : player.totalExperience) >= amount;
    }

    @Override
    public void apply(ServerPlayer player, MinecraftServer server) {
        // Paying gives a negative amount of levels or points.
        if (isLevel) {
            player.giveExperienceLevels(-amount);
        } else {
            player.giveExperiencePoints(-amount);
        }
    }

    @Override
    public String placeholderText() {
        // For 5 with isLevel set this gives "5 levels".
        return amount + " " + (isLevel ? "levels" : "xp points");
    }
}
