package com.veldemex.jassintegrations.integration.qualitytools;

import com.veldemex.jassintegrations.diagnostic.DebugLog;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonus;
import com.veldemex.jassintegrations.integration.stamina.StaminaBonusTotals;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Seven player attributes carrying Quality Tools stamina bonuses. Every attribute is installed
 * on every {@code EntityPlayer}; the totals are read from the player's attribute instances.
 */
public final class QualityAttributes {
    // Only modifiers with this operation count towards a total; other operations are ignored
    // and warned about once per attribute and operation.
    static final int USED_OPERATION = 0;

    /**
     * One attribute per {@link StaminaBonus}. The attribute name is derived from {@code key}.
     */
    public enum Kind {
        /**
         * Totals are indexed by the bonus's ordinal, so two kinds mapped to the same bonus would
         * overwrite each other's total.
         */
        MAX_STAMINA_FLAT("max_stamina_flat", StaminaBonus.MAX_STAMINA_FLAT),
        MAX_STAMINA_PERCENT("max_stamina_percent", StaminaBonus.MAX_STAMINA_PERCENT),
        REGENERATION_FLAT("regeneration_flat", StaminaBonus.REGENERATION_FLAT),
        REGENERATION_PERCENT("regeneration_percent", StaminaBonus.REGENERATION_PERCENT),
        DELAY_REDUCTION_FLAT("delay_reduction_flat", StaminaBonus.DELAY_REDUCTION_FLAT),
        DELAY_REDUCTION_PERCENT("delay_reduction_percent", StaminaBonus.DELAY_REDUCTION_PERCENT),
        STAMINA_EFFICIENCY("stamina_efficiency", StaminaBonus.STAMINA_EFFICIENCY);

        final String key;
        final StaminaBonus bonus;

        Kind(String key, StaminaBonus bonus) {
            this.key = key;
            this.bonus = bonus;
        }

        /**
         * For example, MAX_STAMINA_FLAT gives "jassintegrations.max_stamina_flat". Renaming a key
         * renames the attribute, and modifiers stored under the old name stop counting.
         */
        public String attributeName() {
            return "jassintegrations." + key;
        }
    }

    private static final Map<Kind, IAttribute> ATTRIBUTES = new EnumMap<>(Kind.class);
    private static final Set<String> WARNED_OPERATIONS = ConcurrentHashMap.newKeySet();

    static {
        // Built once, when the class loads. install and totals both look the attributes up by
        // these same instances.
        for (Kind kind : Kind.values()) {
            // Default 0, unbounded range, not synced to the client.
            ATTRIBUTES.put(kind, new RangedAttribute(null, kind.attributeName(), 0D,
                    -Double.MAX_VALUE, Double.MAX_VALUE).func_111112_a(false));
        }
    }

    private QualityAttributes() { }

    /** Installs all seven attributes on a player, idempotently. */
    static void install(EntityPlayer player) {
        AbstractAttributeMap map = player.func_110140_aT();
        for (IAttribute attribute : ATTRIBUTES.values()) {
            // An attribute is added only when it is absent, so a second install leaves existing
            // instances and their modifiers in place.
            if (map.func_111151_a(attribute) == null) {
                map.func_111150_b(attribute);
            }
        }
    }

    /** The player's in-use totals; attributes that are not installed count as zero. */
    static StaminaBonusTotals totals(EntityPlayer player) {
        AbstractAttributeMap map = player.func_110140_aT();
        // The array is sized by StaminaBonus, not by Kind, so any bonus without a kind stays at 0.
        double[] totals = new double[StaminaBonus.values().length]; // zero-filled
        for (Kind kind : Kind.values()) {
            IAttributeInstance instance = map.func_111151_a(ATTRIBUTES.get(kind));
            if (instance != null) {
                // A null instance means the attribute is not installed, and that slot stays at
                // zero.
                totals[kind.bonus.ordinal()] = usedTotal(kind.attributeName(), instance.func_111122_c());
            }
        }
        return new StaminaBonusTotals(totals);
    }

    /**
     * The value that is <em>used</em>: the sum of {@link #USED_OPERATION} modifiers. Modifiers with
     * any other operation are left out and warned about once per attribute+operation.
     */
    static double usedTotal(String attributeName, Collection<AttributeModifier> modifiers) {
        return usedTotal(attributeName, modifiers, WARNED_OPERATIONS, DebugLog::warn);
    }

    // The warn-once set and logger are passed in so the helper can be driven without the static state.
    static double usedTotal(String attributeName, Collection<AttributeModifier> modifiers,
                            Set<String> warned, Consumer<String> warn) {
        // For example, modifiers 2.0 (operation 0), 3.0 (operation 0) and 0.5 (operation 1) total
        // 5.0, and the 0.5 is only warned about. An empty collection totals 0.
        double total = 0D;
        for (AttributeModifier modifier : modifiers) {
            if (modifier.func_111169_c() == USED_OPERATION) {
                total += modifier.func_111164_d();
            } else if (warned.add(attributeName + ":" + modifier.func_111169_c())) {
                warn.accept("Quality Tools: " + attributeName + " with operation "
                        + modifier.func_111169_c() + " ignored (only operation " + USED_OPERATION
                        + " is used)");
            }
        }
        return total;
    }

    /**
     * Installs the attributes on every player as it is constructed. Only players get them.
     */
    public static final class Installer {
        @SubscribeEvent
        public void onEntityConstructing(EntityEvent.EntityConstructing event) {
            // Other entities are skipped.
            if (event.getEntity() instanceof EntityPlayer) {
                install((EntityPlayer) event.getEntity());
            }
        }
    }
}
