/*
 * Defines costs that an action charges a player, and codecs that read them by a type key plus an
 * optional fail_message field. Each decoded cost is wrapped in MessagedActionCost, which passes
 * checking and paying to the inner cost. The wrapper also supplies the message that
 * sendFailMessage sends when a cost cannot be paid.
 */
package zennotec.inventorymenu.action.cost;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import zennotec.inventorymenu.action.type.MessageAction;
import zennotec.inventorymenu.util.CodecUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public interface ActionCost {
    MessageAction EMPTY_FAIL_MESSAGE =
            new MessageAction(List.of(Component.literal("").withStyle(ChatFormatting.RED)), false);
    /**
     * The type field picks the CostType whose map codec reads the remaining fields of the cost.
     */
    Codec<ActionCost> BASE_CODEC = CostType.CODEC.dispatch("type", ActionCost::getType, CostType::codec);
    Codec<FailMessageData> FAIL_MESSAGE_DATA_CODEC = RecordCodecBuilder.create(inst ->
            inst.group(MessageAction.CODEC.codec().optionalFieldOf("fail_message", EMPTY_FAIL_MESSAGE)
                    .forGetter(FailMessageData::failMessage)
            ).apply(inst, FailMessageData::new)
    );
    Codec<ActionCost> ACTION_COST_CODEC =
            CodecUtils.mergeFlat(BASE_CODEC, FAIL_MESSAGE_DATA_CODEC, ActionCost::withFailMessage, ActionCost::unwrapped, ActionCost::failMessageData);
    List<ActionCost> EMPTY_LIST = List.of();
    /**
     * Uses the same single-or-list form as the action list codec: one entry or an array, with a
     * one-element list written back as a single entry.
     */
    Codec<List<ActionCost>> LIST_CODEC = Codec.xor(ACTION_COST_CODEC, Codec.list(ACTION_COST_CODEC))
            .xmap(
                    either -> either.map(List::of, r -> r),
                    list -> {
                        if (list.size() == 1) return Either.left(list.getFirst());
                        return Either.right(list);
                    }
            );

    CostType<?> getType();

    boolean check(ServerPlayer player, MinecraftServer server);

    void apply(ServerPlayer player, MinecraftServer server);

    String placeholderText();

    default MessageAction failMessage() {
        return EMPTY_FAIL_MESSAGE;
    }

    default FailMessageData failMessageData() {
        return new FailMessageData(failMessage());
    }

    default ActionCost unwrapped() {
        return this;
    }

    /**
     * True only if some line of the message has non-empty text, so a message made only of blank
     * lines is never sent.
     */
    default boolean hasFailMessage() {
        return failMessage().content().stream().anyMatch(line -> !line.getString().isEmpty());
    }

    default void sendFailMessage(ServerPlayer player) {
        if (hasFailMessage()) {
            failMessage().execute(player);
        }
    }

    record FailMessageData(MessageAction failMessage) { }

    /**
     * Always wraps, even when fail_message was absent and the default message was decoded.
     */
    private static ActionCost withFailMessage(ActionCost cost, FailMessageData data) {
        return new MessagedActionCost(cost, data.failMessage());
    }

    /**
     * The failMessage component accessor replaces the interface default, so this record is where a
     * decoded message lives. Every other method delegates to the inner cost.
     */
    record MessagedActionCost(ActionCost cost, MessageAction failMessage) implements ActionCost {
        /**
         * Unwrapping keeps a single level of wrapping when a MessagedActionCost is passed in.
         */
        public MessagedActionCost {
            cost = cost.unwrapped();
        }

        @Override
        public CostType<?> getType() {
            return cost.getType();
        }

        @Override
        public boolean check(ServerPlayer player, MinecraftServer server) {
            return cost.check(player, server);
        }

        @Override
        public void apply(ServerPlayer player, MinecraftServer server) {
            cost.apply(player, server);
        }

        @Override
        public String placeholderText() {
            return cost.placeholderText();
        }

        @Override
        public ActionCost unwrapped() {
            return cost;
        }
    }
}
