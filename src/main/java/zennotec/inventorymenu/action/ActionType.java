/*
 * Pairs each action type's serialized name (none, message) with the MapCodec for that type's own
 * fields; MessageAction and NoAction each return their constant from getType.
 */
package zennotec.inventorymenu.action;

import com.mojang.serialization.MapCodec;

import zennotec.inventorymenu.action.type.MessageAction;
import zennotec.inventorymenu.action.type.NoAction;

import net.minecraft.util.StringRepresentable;

public enum ActionType implements StringRepresentable {
    NONE("none", NoAction.CODEC),
    MESSAGE("message", MessageAction.CODEC);

    private final String name;
    private final MapCodec<? extends Action> codec;

    ActionType(String name, MapCodec<? extends Action> codec) {
        this.name = name;
        this.codec = codec;
    }

    public MapCodec<? extends Action> getCodec() { return codec; }

    @Override
    public String getSerializedName() { return name; }
}
