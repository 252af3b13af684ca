package com.veldemex.jass.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;

/**
 * Stand-in for JASS's JassApi: keeps the registered providers by id, re-reads a player's
 * contributions when asked to, and keeps each player's stamina, which actions pay from.
 */
public final class JassApi {

    private static final Map<ResourceLocation, IItemValueProvider> ITEM_VALUE_PROVIDERS = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, IContextualStaminaModifierProvider> CONTEXTUAL_PROVIDERS =
            new ConcurrentHashMap<>();
    private static final Map<UUID, Map<ResourceLocation, StaminaContribution>> MODIFIER_CACHE = new ConcurrentHashMap<>();
    private static final Map<UUID, Double> STAMINA = new ConcurrentHashMap<>();

    private static IStaminaService staminaService = new IStaminaService() {
        @Override
        public StaminaPublicState getState(EntityPlayer player) {
            Double stamina = STAMINA.get(player.func_110124_au());
            return stamina == null ? null : new StaminaPublicState(stamina);
        }

        @Override
        public StaminaMutationResult tryDiscreteAction(EntityPlayer player, ResourceLocation action, double cost,
                                                       boolean silent, ItemStack stack, EnumHand hand) {
            return pay(player, cost);
        }

        @Override
        public StaminaMutationResult drainContinuousTick(EntityPlayer player, ResourceLocation action,
                                                         double perSecond, boolean silent, ItemStack stack,
                                                         EnumHand hand) {
            return pay(player, perSecond / 20.0);
        }

        // Refused at 0 or below; above it the whole cost is paid, into debt if need be.
        private StaminaMutationResult pay(EntityPlayer player, double cost) {
            Double stamina = STAMINA.get(player.func_110124_au());
            if (stamina == null || stamina <= 0.0) {
                return new StaminaMutationResult(false, 0.0);
            }
            STAMINA.put(player.func_110124_au(), stamina - cost);
            return new StaminaMutationResult(true, -cost);
        }
    };

    private JassApi() { }

    public static void registerItemValueProvider(ResourceLocation id, IItemValueProvider provider) {
        ITEM_VALUE_PROVIDERS.put(id, provider);
    }

    public static void registerContextualProvider(ResourceLocation id, IContextualStaminaModifierProvider provider) {
        CONTEXTUAL_PROVIDERS.put(id, provider);
    }

    /** Re-reads the player's contributions from every contextual provider. */
    public static void markModifierCacheDirty(EntityPlayer player) {
        Map<ResourceLocation, StaminaContribution> contributions = new LinkedHashMap<>();
        CONTEXTUAL_PROVIDERS.forEach((id, provider) -> contributions.put(id, provider.getContribution(player)));
        MODIFIER_CACHE.put(player.func_110124_au(), contributions);
    }

    public static IStaminaService getStaminaService() {
        return staminaService;
    }

    /** JASS's side: the item value provider registered under the id, or null. */
    public static IItemValueProvider itemValueProvider(ResourceLocation id) {
        return ITEM_VALUE_PROVIDERS.get(id);
    }

    /** JASS's side: the contextual provider registered under the id, or null. */
    public static IContextualStaminaModifierProvider contextualProvider(ResourceLocation id) {
        return CONTEXTUAL_PROVIDERS.get(id);
    }

    /** JASS's side: the contributions last read for the player (a new map after each re-read), or null. */
    public static Map<ResourceLocation, StaminaContribution> cachedContributions(EntityPlayer player) {
        return MODIFIER_CACHE.get(player.func_110124_au());
    }

    /** JASS's side: the player's stamina, as regeneration and spending leave it. */
    public static void setStamina(EntityPlayer player, double stamina) {
        STAMINA.put(player.func_110124_au(), stamina);
    }

    /** JASS's side: the service JASS hands out; null while JASS has none. */
    public static void setStaminaService(IStaminaService service) {
        staminaService = service;
    }
}
