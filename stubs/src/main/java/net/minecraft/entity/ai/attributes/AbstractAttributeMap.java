package net.minecraft.entity.ai.attributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft 1.12.2's attribute map of an entity. */
public class AbstractAttributeMap {

    private final Map<String, IAttributeInstance> byName = new HashMap<>();

    /** The entity's instance of the attribute, or null. */
    public IAttributeInstance func_111151_a(IAttribute attribute) {
        return func_111152_a(attribute.func_111108_a());
    }

    /** Host side: the instance by attribute name, or null. */
    public IAttributeInstance func_111152_a(String name) {
        return byName.get(name);
    }

    /** Registers the attribute on the entity. */
    public IAttributeInstance func_111150_b(IAttribute attribute) {
        List<AttributeModifier> modifiers = new ArrayList<>();
        IAttributeInstance instance = new IAttributeInstance() {
            @Override
            public Collection<AttributeModifier> func_111122_c() {
                return modifiers;
            }

            @Override
            public void func_111121_a(AttributeModifier modifier) {
                modifiers.add(modifier);
            }
        };
        // Re-registering replaces the instance here; the game throws instead.
        byName.put(attribute.func_111108_a(), instance);
        return instance;
    }
}
