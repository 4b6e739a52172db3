/*
 * Defines menu actions that may carry costs, and the codecs that read them. An action is decoded
 * by its type, and a non-empty action_cost field wraps it in CostedAction. Running a CostedAction
 * checks every cost, pays them, then runs the inner action. executeAll handles a batch so that no
 * cost is paid unless every cost of every action can be paid.
 */
package zennotec.inventorymenu.action;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import zennotec.inventorymenu.action.cost.ActionCost;
import zennotec.inventorymenu.action.type.NoAction;
import zennotec.inventorymenu.util.CodecUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;

public interface Action {
    Codec<Action> BASE_CODEC =
            StringRepresentable.fromEnum(ActionType::values)
                    .dispatch(Action::getType, ActionType::getCodec);
    Codec<ActionCostData> COST_DATA_CODEC = RecordCodecBuilder.create(inst ->
            inst.group(ActionCost.LIST_CODEC.optionalFieldOf("action_cost", ActionCost.EMPTY_LIST).forGetter(ActionCostData::actionCosts))
                    .apply(inst, ActionCostData::new)
    );
    /**
     * mergeFlat gets withCost to join a decoded action and its cost data, and unwrapped and
     * costData to split an action into those parts for encoding.
     */
    Codec<Action> CODEC =
            CodecUtils.mergeFlat(BASE_CODEC, COST_DATA_CODEC, Action::withCost, Action::unwrapped, Action::costData);
    Action EMPTY = new NoAction();
    List<Action> EMPTY_LIST = List.of();
    /**
     * Accepts one action or a list; a one-element list is written back as a single action, so [a]
     * encodes as a and a decodes to [a].
     */
    Codec<List<Action>> LIST_CODEC = Codec.xor(CODEC, Codec.list(CODEC))
            .xmap(
                    either -> either.map(List::of, r -> r),
                    list -> {
                        if (list.size() == 1) return Either.left(list.getFirst());
                        return Either.right(list);
                    }
            );

    void execute(ServerPlayer player);

    ActionType getType();

    default List<ActionCost> actionCosts() { return ActionCost.EMPTY_LIST; }

    default ActionCostData costData() { return new ActionCostData(actionCosts()); }

    default Action unwrapped() { return this; }

    /**
     * Stops at the first failing cost, and an action with no costs returns true.
     */
    default boolean checkCost(ServerPlayer player, MinecraftServer server) {
        for (var cost : actionCosts()) {
            if (!cost.check(player, server)) return false;
        }
        return true;
    }

    default void applyCost(ServerPlayer player, MinecraftServer server) {
        for (var cost : actionCosts()) {
            cost.apply(player, server);
        }
    }

    default void sendFailMessages(ServerPlayer player) {
        for (var cost : actionCosts()) {
            cost.sendFailMessage(player);
        }
    }

    /**
     * With no server nothing runs. The inner action runs through unwrapped so that a CostedAction
     * does not call back into this method.
     */
    default void executeWithCost(ServerPlayer player) {
        var server = player.level().getServer();
        if (server == null) return;
        if (!checkCost(player, server)) {
            sendFailMessages(player);
            return;
        }
        applyCost(player, server);
        unwrapped().execute(player);
    }

    static void executeAll(ServerPlayer player, List<Action> actions) {
        var server = player.level().getServer();
        if (server == null) return;
        List<ActionCost> costs = new ArrayList<>();
        for (var action : actions) {
            costs.addAll(action.actionCosts());
        }
        boolean canPay = true;
        // Every cost is checked with no early exit. For two actions with costs A and B, if B fails
        // then nothing is paid and no action runs.
        for (var cost : costs) {
            if (!cost.check(player, server)) {
                canPay = false;
            }
        }
        if (!canPay) {
            for (var cost : costs) {
                cost.sendFailMessage(player);
            }
            return;
        }
        // Each action pays its own costs just before it runs, in list order, and unwrapped keeps a
        // CostedAction from paying a second time.
        for (var action : actions) {
            action.applyCost(player, server);
            action.unwrapped().execute(player);
        }
    }

    record ActionCostData(List<ActionCost> actionCosts) { }

    private static Action withCost(Action action, ActionCostData data) {
        return data.actionCosts().isEmpty() ? action : new CostedAction(action, data.actionCosts());
    }

    record CostedAction(Action action, List<ActionCost> costs) implements Action {
        /**
         * Unwrapping keeps a single level of wrapping, and List.copyOf stores an unmodifiable copy
         * of the costs.
         */
        public CostedAction {
            action = action.unwrapped();
            costs = List.copyOf(costs);
        }

        @Override
        public void execute(ServerPlayer player) { executeWithCost(player); }

        @Override
        public ActionType getType() { return action.getType(); }

        @Override
        public List<ActionCost> actionCosts() { return costs; }

        @Override
        public Action unwrapped() { return action; }
    }
}
