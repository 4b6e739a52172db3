/*
 * Tests how Action.LIST_CODEC reads and writes actions, and how actions run, on stub game objects.
 * JUnit builds a fresh instance for each test; its constructor gives Steve 5 levels, 100 points,
 * 10 coins, a stack of 2 diamonds and an emerald with components {name: Token}, puts a single
 * diamond in the crafting grid, and routes System.out into out.
 */
package zennotec.inventorymenu.action;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import zennotec.inventorymenu.action.cost.ActionCost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.ScoreHolder;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ActionTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = new ServerPlayer(server, "Steve");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ScoreHolder steve = ScoreHolder.forNameOnly("Steve");

    ActionTest() {
        player.experienceLevel = 5;
        player.totalExperience = 100;
        server.getScoreboard().getOrCreatePlayerScore(steve, server.getScoreboard().addObjective("coins")).set(10);
        for (String stack : List.of("{id: diamond, count: 2}", "{id: emerald, components: {name: Token}}", "{id: diamond}")) {
            player.getInventory().add(ItemStack.CODEC.parse(JsonOps.INSTANCE, json(stack)).value());
        }
        player.inventoryMenu.getCraftSlots().items.add(player.getInventory().items.removeLast());
        System.setOut(new PrintStream(out));
    }

    private static JsonElement json(String text) { return JsonParser.parseString(text); }

    private static List<Action> read(String text) {
        return Action.LIST_CODEC.parse(JsonOps.INSTANCE, json(text)).getOrThrow(IllegalArgumentException::new);
    }

    private static String error(String text) { return assertThrows(IllegalArgumentException.class, () -> read(text)).getMessage(); }

    /**
     * Runs each action on its own, unlike Action.executeAll, and returns "levels points coins"
     * followed by all output so far; run("[]") only reports.
     */
    private String run(String text) {
        read(text).forEach(action -> action.execute(player));
        var coins = server.getScoreboard().getPlayerScoreInfo(steve, server.getScoreboard().getObjective("coins"));
        return player.experienceLevel + " " + player.totalExperience + " " + coins.value() + "\n" + out;
    }

    @Test
    void readsAndWritesBackActionsAndCosts() {
        // The %s slots hold brackets around a single cost, is_level: true, overlay: false and
        // count: 1. Writing what was read from the filled text must give the unfilled text, so
        // defaults are dropped and a single cost is written without a list.
        String actions = "[{type: none, action_cost: %s{type: 'minecraft:xp', xp: 30, is_level: false}%s}, {type: message, content: [hi], action_cost:"
                + " [{type: 'minecraft:xp', xp: 2%s}, {type: 'minecraft:score', objective: coins, amount: 4, fail_message: {content: [No]%s}},"
                + " {type: 'minecraft:item', item: {id: 'minecraft:diamond'%s, components: {a: 1}}}]}]";
        List<Action> read = read(actions.formatted("[", "]", ", is_level: true", ", overlay: false", ", count: 1"));
        assertEquals(json(actions.formatted("", "", "", "", "")), Action.LIST_CODEC.encodeStart(JsonOps.INSTANCE, read).value());
        // An action with no costs writes no action_cost key, and a one-action list is written as a
        // bare object.
        assertEquals(json("{type: none}"), Action.LIST_CODEC.encodeStart(JsonOps.INSTANCE, read("[{type: none}]")).value());
        // xp: 2 reads as "2 levels" because is_level defaults to true.
        assertEquals(List.of("30 xp points", "2 levels", "4 coins", "1 diamond"),
                read.stream().flatMap(action -> action.actionCosts().stream()).map(ActionCost::placeholderText).toList());
    }

    @Test
    void refusesUnknownTypesMissingFieldsAndAmountsBelowOne() {
        assertTrue(error("{type: nope}").contains("nope"));
        assertTrue(error("{type: message}").contains("content"));
        // The unknown cost type gold is reported with the minecraft namespace added.
        assertTrue(error("{type: none, action_cost: {type: gold}}").contains("Unknown action cost type: minecraft:gold"));
        error("{type: none, action_cost: {type: item, item: {id: diamond, count: 0}}}");
    }

    @Test
    void executeTakesEveryCostThenRunsOrSendsFailMessagesAndTakesNothing() {
        // Trace: the first action pays 2 of 5 levels and 4 of 10 coins. The second meets 2 of its
        // 3 levels but not 7 of its 6 coins, so it takes nothing and sends both fail messages, L
        // as well as C.
        assertEquals("3 100 6\nSteve (overlay): a\nSteve (overlay): b\nSteve: L\nSteve: C\n", run("[{type: message, content: [a, b], overlay: true,"
                + " action_cost: [{type: xp, xp: 2}, {type: score, objective: coins, amount: 4}]}, {type: message, content: [c], action_cost:"
                + " [{type: xp, xp: 2, fail_message: {content: [L]}}, {type: score, objective: coins, amount: 7, fail_message: {content: [C]}}]}]"));
    }

    @Test
    void executeAllChecksEveryCostFirstThenRunsInOrder() {
        String actions = "[{type: message, content: [a], action_cost: {type: xp, xp: 1}},"
                + " {type: message, content: [b], action_cost: {type: score, objective: coins, amount: %d, fail_message: {content: [C]}}}]";
        // At 11 coins only C is sent and nothing is taken, not even a's affordable level. At 10,
        // levels drop from 5 to 4 and coins from 10 to 0, then a and b run.
        Action.executeAll(player, read(actions.formatted(11)));
        Action.executeAll(player, read(actions.formatted(10)));
        assertEquals("4 100 0\nSteve: C\nSteve: a\nSteve: b\n", run("[]"));
    }

    @Test
    void costsAreMetByLevelsPointsScoresAndItemsInInventoryOrCraftingGrid() {
        server.getScoreboard().addObjective("gems");
        // The first action takes 5 levels, 100 points, 1 coin and 3 diamonds, one of them from the
        // crafting grid. Then x fails at 0 levels, g finds no score, the objective stars is
        // missing, and the plain emerald doesn't match Token, so only i is paid and runs.
        assertEquals("0 0 9\nSteve: i\n", run("[{type: none, action_cost: [{type: xp, xp: 5}, {type: xp, xp: 100, is_level: false},"
                + " {type: score, objective: coins, amount: 1}, {type: item, item: {id: diamond, count: 3}}]}, {type: message, content: [x], action_cost: {type: xp, xp: 1}},"
                + " {type: message, content: [g], action_cost: {type: score, objective: gems, amount: 1}}, {type: message, content: [s], action_cost:"
                + " {type: score, objective: stars, amount: 1}}, {type: message, content: [e], action_cost: {type: item, item: {id: emerald}}},"
                + " {type: message, content: [i], action_cost: {type: item, item: {id: emerald, components: {name: Token}}}}]"));
        assertEquals("[][]", player.getInventory().toString() + player.inventoryMenu.getCraftSlots());
    }
}
