/*
 * An action that, when executed, sends the player each line of content in list order: on the
 * action bar when overlay is true, and as chat otherwise. Its codec requires a content list of
 * text components and treats overlay as false when the key is missing.
 */
package zennotec.inventorymenu.action.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import zennotec.inventorymenu.action.Action;
import zennotec.inventorymenu.action.ActionType;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerPlayer;

public record MessageAction(List<Component> content, boolean overlay) implements Action {
    /**
     * Because false is the default, a written MessageAction leaves out overlay: false.
     */
    public static final MapCodec<MessageAction> CODEC =
            RecordCodecBuilder.mapCodec(inst -> inst.group(
                    Codec.list(ComponentSerialization.CODEC).fieldOf("content").forGetter(MessageAction::content),
                    Codec.BOOL.optionalFieldOf("overlay", false).forGetter(MessageAction::overlay)
            ).apply(inst, MessageAction::new));

    @Override
    public void execute(ServerPlayer player) {
        for (Component line : content) {
            player.sendSystemMessage(line, overlay);
        }
    }

    @Override
    public ActionType getType() { return ActionType.MESSAGE; }
}
