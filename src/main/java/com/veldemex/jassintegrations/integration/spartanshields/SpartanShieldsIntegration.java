package com.veldemex.jassintegrations.integration.spartanshields;

import com.veldemex.jass.api.JassApi;
import com.veldemex.jassintegrations.config.Settings;
import com.veldemex.jassintegrations.diagnostic.DebugLog;
import com.veldemex.jassintegrations.integration.IntegrationGate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * The Spartan Shields bridge: registers the shield value provider and, when the bash hooks are
 * in place, switches on the shield bash cost. Classification is name-based.
 */
public final class SpartanShieldsIntegration implements IntegrationGate.Integration {
    static final ResourceLocation PROVIDER_ID = new ResourceLocation("jassintegrations", "spartan_shields");

    private final SpartanShieldValueProvider provider = new SpartanShieldValueProvider();

    // Bash-charge wiring: a missing hook leaves the bash free with a warning instead of failing the gate.
    static final String PACKET_CLASS = "com.oblivioussp.spartanshields.network.PacketShieldBash";
    static final String CLIENT_HANDLER_CLASS = "com.oblivioussp.spartanshields.event.EventHandlerClient";

    @Override
    public List<String> compatibilityProblems() {
        // This is always empty. A bash hook problem only turns the bash cost off and never fails
        // the gate.
        return Collections.emptyList();
    }

    @Override
    public void start() {
        // The value provider is registered whether or not the bash charge activates.
        JassApi.registerItemValueProvider(PROVIDER_ID, provider);

        // The client handler hook is only checked when running on the client. A server checks the
        // packet hook alone.
        List<String> bashProblems = bashHookProblems(
                FMLCommonHandler.instance().getSide().isClient(), PACKET_CLASS, CLIENT_HANDLER_CLASS);
        activateBash(bashProblems);
    }

    /** {@code true} when the bash charge activated; an empty list means every expected hook resolved. */
    static boolean activateBash(List<String> bashProblems) {
        // Any problem keeps ShieldBashCharger inactive, so allowBash lets every bash through.
        if (!bashProblems.isEmpty()) {
            DebugLog.warn("Spartan Shields: shield bash cost off (this version of Spartan Shields is not"
                    + " supported): " + bashProblems);
            return false;
        }
        ShieldBashCharger.activate();
        return true;
    }

    /** Names of the missing pieces of the bash charge wiring — empty means the charge activates. */
    static List<String> bashHookProblems(boolean client, String packetClass, String clientHandlerClass) {
        List<String> problems = new ArrayList<>();
        // The interface check runs only when the method exists, so each class reports at most one
        // problem.
        if (!IntegrationGate.hasMethod(packetClass, "handleServerSide",
                packetClass, "net.minecraft.entity.player.EntityPlayerMP")) {
            problems.add("missing " + packetClass + "#handleServerSide");
        } else if (!IntegrationGate.implementsInterface(packetClass, BashHookApplied.class)) {
            problems.add("bash Mixin not applied to " + packetClass);
        }
        if (client) {
            if (!IntegrationGate.hasMethod(clientHandlerClass, "onInputEvent", "net.minecraftforge.fml.common.gameevent.InputEvent")) {
                problems.add("missing " + clientHandlerClass + "#onInputEvent");
            } else if (!IntegrationGate.implementsInterface(clientHandlerClass, BashHookApplied.class)) {
                problems.add("swing Mixin not applied to " + clientHandlerClass);
            }
        }
        return problems;
    }

    @Override
    public void postInit() {
        // Logs the registered shields grouped by tier (debug) and warns about shields that have
        // no values from this mod.
        Map<String, List<String>> byTier = new TreeMap<>();
        List<String> withoutValues = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS) {
            ResourceLocation id = item.getRegistryName();
            if (!ShieldClassifier.isShieldName(id)) {
                continue;
            }
            // This goes through the provider's cache, so the items classified here are cached for
            // later queries.
            Optional<ShieldClassifier.Shield> shield = provider.shield(item);
            // A shield counts as having values only when it is both classified and configured.
            // Unclassified shield names are listed under withoutValues too.
            if (shield.isPresent() && Settings.current().shield(shield.get().kind, shield.get().material) != null) {
                byTier.computeIfAbsent(Settings.current().shieldTierKey(shield.get().kind, shield.get().material),
                        k -> new ArrayList<>()).add(id.func_110623_a());
            } else {
                withoutValues.add(id.toString());
            }
        }
        if (!withoutValues.isEmpty()) {
            DebugLog.warn("Spartan Shields: shields without values from this mod (JASS defaults apply): "
                    + withoutValues);
        }
        for (Map.Entry<String, List<String>> tier : byTier.entrySet()) {
            DebugLog.debug(() -> "Spartan Shields " + tier.getKey() + ": "
                    + tier.getValue());
        }
    }
}
