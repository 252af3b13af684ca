package net.minecraft.entity.ai.attributes;

/** Stand-in for Minecraft 1.12.2's RangedAttribute: a named attribute (parent, range and default are not used here). */
public class RangedAttribute implements IAttribute {

    private final String name;

    public RangedAttribute(IAttribute parent, String name, double defaultValue, double minimum, double maximum) {
        this.name = name;
    }

    @Override
    public String func_111108_a() {
        return name;
    }

    /** setShouldWatch: whether the client is sent the value; nothing is sent here. */
    public RangedAttribute func_111112_a(boolean shouldWatch) {
        return this;
    }
}
