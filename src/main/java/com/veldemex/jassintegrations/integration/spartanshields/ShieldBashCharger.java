package com.veldemex.jassintegrations.integration.spartanshields;

import com.veldemex.jass.api.JassApi;
import com.veldemex.jass.api.StaminaMutationResult;
import com.veldemex.jassintegrations.config.Settings;
import com.veldemex.jassintegrations.diagnostic.DebugLog;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;

/**
 * Shield bash as a JASS discrete action: a bash is a Spartan Shields shield used while blocking
 * and not on cooldown, and it costs the configured stamina.
 */
public final class ShieldBashCharger {
    static final ResourceLocation ACTION = new ResourceLocation("jassintegrations", "shield_bash");

    // Switched on once at start, and off for good after an error.
    private static volatile boolean active;

    /**
     * NOT_A_BASH lets the bash through uncharged, FREE lets it through because the cost is not
     * positive, and CHARGE asks JASS.
     */
    enum Decision { NOT_A_BASH, FREE, CHARGE }

    private ShieldBashCharger() { }

    static void activate() {
        active = true;
    }

    public static boolean isActive() {
        return active;
    }

    /**
     * For example, blocking with a Spartan shield, not on cooldown, at cost 2.0 gives CHARGE. A
     * cost of 0 or less gives FREE. If any condition fails, the result is NOT_A_BASH whatever the
     * cost.
     */
    static Decision decide(boolean blocking, boolean spartanShield, boolean onCooldown, double cost) {
        if (!(blocking && spartanShield && !onCooldown)) {
            return Decision.NOT_A_BASH;
        }
        return cost > 0D ? Decision.CHARGE : Decision.FREE;
    }

    /**
     * {@code true} lets the bash through: when inactive, when it is not a bash, when the cost is
     * not positive, or after a successful charge; {@code false} when JASS refused the charge. Any
     * error switches the charge off and lets the bash through.
     */
    public static boolean allowBash(EntityPlayerMP player, EnumHand hand) {
        // A null player or hand lets the bash through rather than failing.
        if (!active || player == null || hand == null) {
            return true;
        }
        try {
            ItemStack stack = player.func_184586_b(hand);
            // An empty stack is neither a shield nor on cooldown, so it always decides NOT_A_BASH.
            boolean spartanShield = !stack.func_190926_b()
                    && ShieldClassifier.isShieldName(stack.func_77973_b().getRegistryName());
            boolean onCooldown = !stack.func_190926_b()
                    && player.func_184811_cZ().func_185141_a(stack.func_77973_b());
            // The cost is read on every call, so a changed setting applies to the next bash.
            double cost = Settings.current().shieldBashCost;
            switch (decide(player.func_184585_cz(), spartanShield, onCooldown, cost)) {
                case FREE:
                    DebugLog.debug(() -> "Shield bash by " + player.func_70005_c_()
                            + ": free (bash_cost 0)");
                    return true;
                case CHARGE:
                    StaminaMutationResult result = JassApi.getStaminaService().tryDiscreteAction(player,
                            ACTION, cost, false, stack, hand);
                    DebugLog.debug(() -> "Shield bash by " + player.func_70005_c_()
                            + ": " + (result.isSuccessful() ? "charged, stamina change "
                            + result.getActualDelta() : "refused"));
                    return result.isSuccessful();
                case NOT_A_BASH:
                default:
                    return true;
            }
        } catch (RuntimeException | LinkageError e) {
            // Nothing here turns the charge back on. The field is volatile, so other threads see
            // the switch-off.
            active = false;
            DebugLog.warn("Spartan Shields: shield bash cost switched off after an error: " + e);
            return true;
        }
    }
}
