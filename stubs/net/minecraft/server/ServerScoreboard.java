// Stand-in for Minecraft's scoreboard.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.ReadOnlyScoreInfo;
import net.minecraft.world.scores.ScoreAccess;
import net.minecraft.world.scores.ScoreHolder;

public class ServerScoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();

    /**
     * A taken name returns its existing objective, where Minecraft's addObjective throws.
     */
    public Objective addObjective(String name) { return objectives.computeIfAbsent(name, key -> new Objective(key, new HashMap<>())); }

    public Objective getObjective(String name) { return objectives.get(name); }

    public ReadOnlyScoreInfo getPlayerScoreInfo(ScoreHolder holder, Objective objective) {
        Integer value = objective.scores().get(holder);
        return value == null ? null : () -> value;
    }

    public ScoreAccess getOrCreatePlayerScore(ScoreHolder holder, Objective objective) {
        objective.scores().putIfAbsent(holder, 0);
        return new ScoreAccess(objective, holder);
    }
}
