package net.minecraft.entity.ai.attributes;

import java.util.Collection;

/** Stand-in for Minecraft 1.12.2's IAttributeInstance: an attribute of one entity with its modifiers. */
public interface IAttributeInstance {

    /** The modifiers. */
    Collection<AttributeModifier> func_111122_c();

    /** Host side (applyModifier): as Quality Tools does for a tool's quality. */
    void func_111121_a(AttributeModifier modifier);
}
