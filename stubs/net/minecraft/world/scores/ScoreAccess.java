// Stand-in for Minecraft's ScoreAccess.
package net.minecraft.world.scores;

public record ScoreAccess(Objective objective, ScoreHolder holder) {
    public int get() { return objective.scores().get(holder); }

    public void set(int value) { objective.scores().put(holder, value); }
}
