/*
 * An action that does nothing when executed; its codec ignores the input's fields, returns one
 * shared instance, and writes no fields of its own.
 */
package zennotec.inventorymenu.action.type;

import com.mojang.serialization.MapCodec;

import zennotec.inventorymenu.action.Action;
import zennotec.inventorymenu.action.ActionType;

import net.minecraft.server.level.ServerPlayer;

public record NoAction() implements Action {
    public static final MapCodec<NoAction> CODEC = MapCodec.unit(new NoAction());

    @Override
    public void execute(ServerPlayer player) { }

    @Override
    public ActionType getType() { return ActionType.NONE; }
}
