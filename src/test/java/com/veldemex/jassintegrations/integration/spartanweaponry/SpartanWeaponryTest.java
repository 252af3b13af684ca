/*
 * Drives the Spartan Weaponry integration through the Forge event bus against the stub JASS API.
 * It checks weapon values from the registered item value provider, the crossbow loading cost
 * charged on player ticks, right-click refusals on server and client, the switch-off after an
 * error, and the class-based weapon classifier. boot runs once before every test. Tests share
 * static state (the captured log, the config and JassApi's stamina map), so a test that changes
 * config sets it back.
 */
package com.veldemex.jassintegrations.integration.spartanweaponry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblivioussp.spartanweaponry.item.ItemCrossbow;
import com.oblivioussp.spartanweaponry.item.ItemDagger;
import com.oblivioussp.spartanweaponry.item.ItemKatana;
import com.oblivioussp.spartanweaponry.item.ItemLongbow;
import com.oblivioussp.spartanweaponry.item.ItemLongsword;
import com.veldemex.jass.api.IItemValueProvider;
import com.veldemex.jass.api.IStaminaService;
import com.veldemex.jass.api.JassApi;
import com.veldemex.jass.api.client.ClientStaminaApi;
import com.veldemex.jassintegrations.LogLines;
import com.veldemex.jassintegrations.config.JassIntegrationsConfig;
import com.veldemex.jassintegrations.config.Settings;

import java.util.HashMap;
import java.util.Map;

import launch.ForgeStart;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.BeforeClass;
import org.junit.Test;

public class SpartanWeaponryTest {

    private static LogLines log;

    @BeforeClass
    public static void boot() throws Exception {
        // Capture starts before boot so that lines logged during startup, such as the dagger type
        // debug line, are counted too.
        log = LogLines.capture();
        JassIntegrationsConfig.general.debugLogging = true;
        // Registered before ForgeStart.boot so the startup debug line can list it;
        // jassGetsEachWeaponTypesValues expects exactly one dagger line naming this id.
        ForgeRegistries.ITEMS.add(new ItemDagger().setRegistryName("spartanweaponry", "dagger_iron"));
        ForgeStart.boot(Side.CLIENT, "spartanweaponry");
    }

    /**
     * Gives a player a fresh crossbow in the main hand and a stamina value in the stub. The client
     * flag picks a plain EntityPlayer, otherwise an EntityPlayerMP, each with its own new world.
     */
    private static EntityPlayer crossbowPlayer(boolean client, String name, double stamina) {
        EntityPlayer player = client ? new EntityPlayer(new World(true), name) : new EntityPlayerMP(new World(false), name);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(new ItemCrossbow()));
        JassApi.setStamina(player, stamina);
        return player;
    }

    /**
     * Posted on the bus so every registered handler sees the click; the returned event shows
     * whether it was cancelled.
     */
    private static PlayerInteractEvent.RightClickItem click(EntityPlayer player) {
        PlayerInteractEvent.RightClickItem click = new PlayerInteractEvent.RightClickItem(player, EnumHand.MAIN_HAND);
        MinecraftForge.EVENT_BUS.post(click);
        return click;
    }

    /**
     * Only the START phase is posted; the stub drains perSecond / 20 on each drain tick.
     */
    private static double tickAndStamina(EntityPlayer player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        return JassApi.getStaminaService().getState(player).getStamina();
    }

    @Test
    public void jassGetsEachWeaponTypesValues() {
        IItemValueProvider weapons = JassApi.itemValueProvider(new ResourceLocation("jassintegrations", "spartan_weaponry"));
        // The anonymous ItemKatana subclass checks that a subclass gets its parent's values, and a
        // plain Item is no Spartan weapon.
        Item[] items = {new ItemDagger(), new ItemLongsword(), new ItemLongbow(), new ItemKatana() { }, new Item()};
        // Rows follow items; columns are meleeCost, heldWeight and bowDrawCost, with NaN where the
        // provider has no value. JUnit's double assertEquals treats NaN as equal to NaN, so delta
        // 0 works for them.
        double[][] values = {{6, 1, 6}, {12, 3, Double.NaN}, {Double.NaN, 3, 10}, {12, 3, Double.NaN},
            {Double.NaN, Double.NaN, Double.NaN}};
        for (int i = 0; i < items.length; i++) {
            ItemStack stack = new ItemStack(items[i]);
            assertEquals(values[i][0], weapons.meleeCost(stack), 0);
            assertEquals(values[i][1], weapons.heldWeight(stack), 0);
            assertEquals(values[i][2], weapons.bowDrawCost(stack), 0);
        }
        // An empty stack has no weight either.
        assertEquals(Double.NaN, weapons.heldWeight(ItemStack.field_190927_a), 0);
        assertEquals(1, log.count("INFO [debug] Spartan Weaponry type dagger: [spartanweaponry:dagger_iron]"));
    }

    @Test
    public void loadingACrossbowDrainsStaminaUntilItIsRefused() {
        EntityPlayer player = crossbowPlayer(false, "Alex", 10);
        assertFalse(click(player).isCanceled());
        player.func_184598_c(EnumHand.MAIN_HAND);
        assertTrue(player.func_184587_cr());
        // With loadingDrain at 10 per second the stub takes 10 / 20 = 0.5 per tick, so 10 becomes
        // 9.5.
        assertEquals(9.5, tickAndStamina(player), 1e-9);
        // An END-phase tick charges nothing.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals(9.5, JassApi.getStaminaService().getState(player).getStamina(), 1e-9);

        // 0.25 is still above zero, so the next tick is paid in full into debt: 0.25 - 0.5 =
        // -0.25. The tick after is refused at or below 0, so stamina stays at -0.25 and loading
        // stops.
        JassApi.setStamina(player, 0.25);
        assertEquals(-0.25, tickAndStamina(player), 1e-9);
        assertEquals(-0.25, tickAndStamina(player), 1e-9);
        assertFalse(player.func_184587_cr());

        // A new click at -0.25 is cancelled with FAIL, and using the item again does not restart
        // loading.
        PlayerInteractEvent.RightClickItem click = click(player);
        assertTrue(click.isCanceled());
        assertEquals(EnumActionResult.FAIL, click.getCancellationResult());
        player.func_184598_c(EnumHand.MAIN_HAND);
        assertFalse(player.func_184587_cr());

        // A stack tagged as loaded is not an unloaded crossbow, so using it costs nothing and 5
        // stays 5.
        NBTTagCompound loaded = new NBTTagCompound();
        loaded.func_74757_a(CrossbowLoading.LOADED_TAG, true);
        player.func_184586_b(EnumHand.MAIN_HAND).func_77982_d(loaded);
        JassApi.setStamina(player, 5);
        player.func_184598_c(EnumHand.MAIN_HAND);
        assertEquals(5, tickAndStamina(player), 0);
    }

    @Test
    public void clientCancelsTheClickOnlyOnceASnapshotSaysItCannotPay() {
        // Before any snapshot arrives the client does not cancel, even at 0. A snapshot of 0 makes
        // it cancel, and a later snapshot of 3 lets the click through again.
        EntityPlayer player = crossbowPlayer(true, "Client", 0);
        assertFalse(click(player).isCanceled());
        ClientStaminaApi.receive(0);
        assertTrue(click(player).isCanceled());
        ClientStaminaApi.receive(3);
        assertFalse(click(player).isCanceled());
    }

    @Test
    public void aHeldRetryIsRefusedWithoutANewQuery() {
        EntityPlayer player = crossbowPlayer(false, "Held", 0);
        String refused = "[debug] Crossbow loading by Held: refused (no stamina)";
        // Refusals are tracked against world totalTime. A retry 10 ticks after the first refusal
        // is cancelled without a second log line, while one 21 ticks after queries again and logs
        // again.
        player.field_70170_p.totalTime = 100;
        assertTrue(click(player).isCanceled());
        player.field_70170_p.totalTime = 110;
        assertTrue(click(player).isCanceled());
        assertEquals(1, log.count(refused));
        player.field_70170_p.totalTime = 121;
        assertTrue(click(player).isCanceled());
        assertEquals(2, log.count(refused));
    }

    @Test
    public void noDrainAtZeroLoadingDrainButStillNoStartAtZeroStamina() {
        // Config is static and shared across tests, so each change is followed by Settings.reload
        // and the drain is set back to 10 at the end.
        JassIntegrationsConfig.crossbow.loadingDrain = 0;
        Settings.reload();
        EntityPlayer player = crossbowPlayer(false, "Free", 5);
        // At drain 0 a tick leaves 5 unchanged, yet a player at 0 stamina is still refused at the
        // start.
        player.func_184598_c(EnumHand.MAIN_HAND);
        assertEquals(5, tickAndStamina(player), 0);
        assertTrue(click(crossbowPlayer(false, "Tired", 0)).isCanceled());
        JassIntegrationsConfig.crossbow.loadingDrain = 10;
        Settings.reload();
    }

    @Test
    public void anErrorSwitchesTheCostOffAndLoadingGoesFree() {
        // A new handler is called directly rather than through the bus. With no stamina service
        // the handler hits an error, logs the warning and lets the click through even at 0
        // stamina. The same handler still does not cancel after the service is back.
        CrossbowLoadingHandler handler = new CrossbowLoadingHandler();
        EntityPlayer player = crossbowPlayer(false, "Broken", 0);
        IStaminaService jass = JassApi.getStaminaService();
        JassApi.setStaminaService(null);
        PlayerInteractEvent.RightClickItem click = new PlayerInteractEvent.RightClickItem(player, EnumHand.MAIN_HAND);
        handler.onRightClickItem(click);
        // Restored before the asserts so that a failing assert cannot leave JassApi without a
        // service for later tests.
        JassApi.setStaminaService(jass);
        assertFalse(click.isCanceled());
        assertEquals(1, log.count("WARN Spartan Weaponry: crossbow loading cost switched off after an error"));
        handler.onRightClickItem(click);
        assertFalse(click.isCanceled());
    }

    @Test
    public void classifierTakesTheNearestMappedClass() {
        // Local classes form the chain ItemKatana, Heirloom, Engraved; Engraved gets the nearer
        // mapping, heirloom, not katana.
        class Heirloom extends ItemKatana { }
        class Engraved extends Heirloom { }
        Map<String, String> types = new HashMap<>();
        types.put(ItemKatana.class.getName(), "katana");
        types.put(Heirloom.class.getName(), "heirloom");
        WeaponTypeClassifier classifier = new WeaponTypeClassifier(types);
        assertEquals("heirloom", classifier.classify(Engraved.class));
        assertEquals("katana", classifier.classify(ItemKatana.class));
        assertNull(classifier.classify(Item.class));
        // The built-in SPARTAN mapping also leaves a plain Item unclassified.
        assertNull(WeaponTypeClassifier.SPARTAN.classify(Item.class));
    }

    @Test
    public void onlyAnUnloadedSpartanCrossbowIsCharged() {
        NBTTagCompound loaded = new NBTTagCompound();
        loaded.func_74757_a(CrossbowLoading.LOADED_TAG, true);
        // A null or empty tag counts as unloaded, and only a tag with LOADED_TAG set counts as
        // loaded. A longbow class and the empty stack are never unloaded crossbows.
        assertTrue(CrossbowLoading.isUnloadedCrossbow(ItemCrossbow.class, null));
        assertTrue(CrossbowLoading.isUnloadedCrossbow(ItemCrossbow.class, new NBTTagCompound()));
        assertFalse(CrossbowLoading.isUnloadedCrossbow(ItemCrossbow.class, loaded));
        assertFalse(CrossbowLoading.isUnloadedCrossbow(ItemLongbow.class, null));
        assertFalse(CrossbowLoading.isUnloadedCrossbow(ItemStack.field_190927_a));
        // The start check applies at 0 stamina or below, in line with the stub's refusal at 0 or
        // below; any positive stamina skips it.
        assertTrue(CrossbowLoading.needsStartCheck(0) && CrossbowLoading.needsStartCheck(-1));
        assertFalse(CrossbowLoading.needsStartCheck(0.1));
    }
}
