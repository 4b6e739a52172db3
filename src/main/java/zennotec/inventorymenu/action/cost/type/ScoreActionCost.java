/*
 * Charges a player points from a named scoreboard objective, finding the player's score by
 * scoreboard name on the server scoreboard.
 */
package zennotec.inventorymenu.action.cost.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import zennotec.inventorymenu.action.cost.ActionCost;
import zennotec.inventorymenu.action.cost.CostType;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.ReadOnlyScoreInfo;
import net.minecraft.world.scores.ScoreAccess;
import net.minecraft.world.scores.ScoreHolder;

public record ScoreActionCost(String objective, int amount) implements ActionCost {
    public static final MapCodec<ScoreActionCost> CODEC =
            RecordCodecBuilder.mapCodec(inst -> inst.group(
                    Codec.STRING.fieldOf("objective").forGetter(ScoreActionCost::objective),
                    ExtraCodecs.POSITIVE_INT.fieldOf("amount").forGetter(ScoreActionCost::amount)
            ).apply(inst, ScoreActionCost::new));

    @Override
    public CostType<?> getType() { return CostType.SCORE; }

    @Override
    public boolean check(ServerPlayer player, MinecraftServer server) {
        ServerScoreboard scoreboard = server.getScoreboard();
        Objective obj = scoreboard.getObjective(objective);
        // A missing objective, or no score for this player in it, fails the check.
        if (obj == null) return false;
        ScoreHolder holder = ScoreHolder.forNameOnly(player.getScoreboardName());
        ReadOnlyScoreInfo scoreInfo = scoreboard.getPlayerScoreInfo(holder, obj);
        if (scoreInfo == null) return false;
        return scoreInfo.value() >= amount;
    }

    @Override
    public void apply(ServerPlayer player, MinecraftServer server) {
        ServerScoreboard scoreboard = server.getScoreboard();
        Objective obj = scoreboard.getObjective(objective);
        // A missing objective makes paying do nothing.
        if (obj == null) return;
        ScoreHolder holder = ScoreHolder.forNameOnly(player.getScoreboardName());
        ScoreAccess score = scoreboard.getOrCreatePlayerScore(holder, obj);
        // Subtracts without checking again, so payment relies on check having passed first. For a
        // score of 10 and an amount of 4, the score becomes 6.
        score.set(score.get() - amount);

    }

    @Override
    public String placeholderText() {
        // For 5 points of an objective named coins this gives "5 coins".
        return amount + " " + objective;
    }
}
