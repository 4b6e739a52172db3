// Stand-in for Minecraft's Objective, holding its scores.
package net.minecraft.world.scores;

import java.util.Map;

public record Objective(String name, Map<ScoreHolder, Integer> scores) { }
