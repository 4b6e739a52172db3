// Example host: runs an actions file for a player, as the game would.
package example;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import zennotec.inventorymenu.action.Action;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.ScoreHolder;

public class RunActions {
    public static void main(String[] args) throws Exception {
        List<Action> actions = Action.LIST_CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(Path.of(args[0]))))
                .getOrThrow(IllegalArgumentException::new);
        System.out.println("Actions: " + Action.LIST_CODEC.encodeStart(JsonOps.INSTANCE, actions).value());
        actions.forEach(action -> action.actionCosts().forEach(cost -> System.out.println("Cost: " + cost.placeholderText())));

        MinecraftServer server = new MinecraftServer();
        ServerScoreboard scoreboard = server.getScoreboard();
        ScoreHolder steve = ScoreHolder.forNameOnly("Steve");
        scoreboard.getOrCreatePlayerScore(steve, scoreboard.addObjective("coins")).set(10);
        ServerPlayer player = new ServerPlayer(server, "Steve");
        player.experienceLevel = 5;
        player.totalExperience = 100;
        for (String stack : List.of("{id: 'minecraft:diamond', count: 3}",
                "{id: 'minecraft:emerald', count: 2, components: {'minecraft:custom_name': 'Token'}}")) {
            player.getInventory().add(ItemStack.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(stack)).value());
        }

        if (args.length > 1 && args[1].equals("each")) {
            actions.forEach(action -> action.execute(player));
        } else {
            Action.executeAll(player, actions);
        }
        System.out.println("Levels: " + player.experienceLevel + ", xp points: " + player.totalExperience
                + ", coins: " + scoreboard.getPlayerScoreInfo(steve, scoreboard.getObjective("coins")).value()
                + ", inventory: " + player.getInventory());
    }
}
