/*
 * Tests the Spartan Shields bridge on a client boot. JASS reads each shield's stability, block
 * values and held weight from a tier, which is found by parsing the registry name into a kind and
 * a material. ShieldBashCharger charges a shield bash the configured bash cost, refuses it at zero
 * stamina and lets bashes through once an error turns the charge off. The client suppresses the
 * bash swing when it has no stamina to pay. Charging only starts when both mixin hooks are found
 * on their target classes.
 */
package com.veldemex.jassintegrations.integration.spartanshields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblivioussp.spartanshields.network.PacketShieldBash;
import com.veldemex.jass.api.IItemValueProvider;
import com.veldemex.jass.api.IStaminaService;
import com.veldemex.jass.api.JassApi;
import com.veldemex.jass.api.client.ClientStaminaApi;
import com.veldemex.jassintegrations.LogLines;
import com.veldemex.jassintegrations.client.ShieldBashSwing;
import com.veldemex.jassintegrations.config.JassIntegrationsConfig;
import com.veldemex.jassintegrations.config.Settings;
import com.veldemex.jassintegrations.integration.spartanshields.ShieldBashCharger.Decision;

import java.util.Arrays;
import java.util.Collections;

import launch.ForgeStart;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.BeforeClass;
import org.junit.Test;

public class SpartanShieldsTest {

    /**
     * A spartanshields item that answers yes to isShield, shared by the bash tests.
     */
    private static final Item IRON = shield("spartanshields", "shield_basic_iron");
    private static LogLines log;

    @BeforeClass
    public static void boot() throws Exception {
        // Log capture and debug logging start before the boot, so that postInit's report lines are
        // recorded. The unobtainium shield gives the report an unmatched shield, and the iron
        // sword is left out of that report.
        log = LogLines.capture();
        JassIntegrationsConfig.general.debugLogging = true;
        ForgeRegistries.ITEMS.addAll(Arrays.asList(IRON, new Item().setRegistryName("spartanshields", "shield_basic_unobtainium"),
                new Item().setRegistryName("spartanshields", "sword_iron")));
        ForgeStart.boot(Side.CLIENT, "spartanshields");
    }

    /**
     * An anonymous Item whose isShield is always true, so that any registry name can be tested as
     * a shield.
     */
    private static Item shield(String namespace, String path) {
        return new Item() {
            @Override
            public boolean isShield(ItemStack stack, EntityLivingBase entity) {
                return true;
            }
        }.setRegistryName(namespace, path);
    }

    /**
     * A player actively using the shield in the off hand, holding the given stamina.
     */
    private static EntityPlayerMP bashing(Item shield, double stamina) {
        EntityPlayerMP player = new EntityPlayerMP(new World(false), "Bash");
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(shield));
        player.func_184598_c(EnumHand.OFF_HAND);
        JassApi.setStamina(player, stamina);
        return player;
    }

    private static double stamina(EntityPlayerMP player) {
        return JassApi.getStaminaService().getState(player).getStamina();
    }

    @Test
    public void jassGetsEachShieldsValuesAndPostInitReportsThem() {
        IItemValueProvider shields = JassApi.itemValueProvider(new ResourceLocation("jassintegrations", "spartan_shields"));
        String[] paths = {"shield_basic_iron", "shield_tower_diamond", "shield_riot_enderio", "shield_basic_unobtainium", "sword_iron"};
        // The columns are stability, melee block, projectile block and held weight. The unknown
        // material and the sword get NaN in all four.
        double[][] values = {{50, 1, 1, 4}, {100, 1, 1, 8}, {60, 1, 1, 5}, {Double.NaN, Double.NaN, Double.NaN, Double.NaN},
            {Double.NaN, Double.NaN, Double.NaN, Double.NaN}};
        for (int i = 0; i < paths.length; i++) {
            ItemStack stack = new ItemStack(new Item().setRegistryName("spartanshields", paths[i]));
            assertEquals(values[i][0], shields.shieldStability(stack), 0);
            assertEquals(values[i][1], shields.shieldMeleeBlock(stack), 0);
            assertEquals(values[i][2], shields.shieldProjectileBlock(stack), 0);
            assertEquals(values[i][3], shields.heldWeight(stack), 0);
        }
        // An empty stack also gives NaN.
        assertEquals(Double.NaN, shields.heldWeight(ItemStack.field_190927_a), 0);
        assertEquals(1, log.count("WARN Spartan Shields: shields without values from this mod (JASS defaults apply): "
                + "[spartanshields:shield_basic_unobtainium]"));
        // The debug report lists the shields for each tier key, and the basic iron shield sits in
        // tier_3_basic.
        assertEquals(1, log.count("INFO [debug] Spartan Shields tier_3_basic: [shield_basic_iron]"));
    }

    @Test
    public void aBashPaysBashCostAndIsRefusedAtZeroStamina() {
        // With no hook problems, activation succeeds.
        assertTrue(SpartanShieldsIntegration.activateBash(Collections.emptyList()));
        EntityPlayerMP player = bashing(IRON, 10);
        assertTrue(ShieldBashCharger.allowBash(player, EnumHand.OFF_HAND));
        // The bash cost of 8 is taken from 10 stamina, leaving 2.
        assertEquals(2, stamina(player), 0);
        JassApi.setStamina(player, 0);
        assertFalse(ShieldBashCharger.allowBash(player, EnumHand.OFF_HAND));

        // A bash cost of 0 makes the bash free, so it is allowed at zero stamina. The cost is set
        // back to 8 and reloaded for the later tests.
        JassIntegrationsConfig.spartanShields.bashCost = 0;
        Settings.reload();
        assertTrue(ShieldBashCharger.allowBash(player, EnumHand.OFF_HAND));
        JassIntegrationsConfig.spartanShields.bashCost = 8;
        Settings.reload();
    }

    @Test
    public void onlyABlockingSpartanShieldOffCooldownIsCharged() {
        SpartanShieldsIntegration.activateBash(Collections.emptyList());
        EntityPlayerMP cooling = bashing(IRON, 10);
        // This player's shield is on cooldown for 20 ticks, and the next one has stopped using it.
        cooling.func_184811_cZ().func_185145_a(IRON, 20);
        EntityPlayerMP notBlocking = bashing(IRON, 10);
        notBlocking.func_184602_cy();
        for (EntityPlayerMP player : new EntityPlayerMP[] {cooling, notBlocking, bashing(shield("minecraft", "shield"), 10)}) {
            // The cooling player, the one not blocking and a non-Spartan shield all pass without
            // any charge.
            assertTrue(ShieldBashCharger.allowBash(player, EnumHand.OFF_HAND));
            assertEquals(10, stamina(player), 0);
        }
        // With the same flags, a cost of 0 turns CHARGE into FREE. A false first flag is
        // NOT_A_BASH whatever the cost.
        assertEquals(Decision.CHARGE, ShieldBashCharger.decide(true, true, false, 8));
        assertEquals(Decision.FREE, ShieldBashCharger.decide(true, true, false, 0));
        assertEquals(Decision.NOT_A_BASH, ShieldBashCharger.decide(false, true, false, 8));
    }

    @Test
    public void anErrorSwitchesTheChargeOffAndLetsBashesThrough() {
        SpartanShieldsIntegration.activateBash(Collections.emptyList());
        EntityPlayerMP player = bashing(IRON, 0);
        IStaminaService jass = JassApi.getStaminaService();
        // Without a stamina service the charge fails. The bash still passes, and the charger
        // switches itself off with one warning, after which bashes pass freely.
        JassApi.setStaminaService(null);
        assertTrue(ShieldBashCharger.allowBash(player, EnumHand.OFF_HAND));
        JassApi.setStaminaService(jass);
        assertFalse(ShieldBashCharger.isActive());
        assertTrue(ShieldBashCharger.allowBash(player, EnumHand.OFF_HAND));
        assertEquals(1, log.count("WARN Spartan Shields: shield bash cost switched off after an error"));
        // Turns the charger back on for the tests that follow.
        ShieldBashCharger.activate();
    }

    @Test
    public void bashSwingIsSuppressedOnlyWhenTheClientCannotPay() {
        SpartanShieldsIntegration.activateBash(Collections.emptyList());
        // Only a client stamina of 0, with a nonzero cost, suppresses the swing. With the client's
        // starting stamina, with a cost of 0, or with 4 stamina against a cost of 8, the swing
        // goes ahead.
        assertFalse(ShieldBashSwing.suppress());
        ClientStaminaApi.receive(0);
        assertTrue(ShieldBashSwing.suppress());
        JassIntegrationsConfig.spartanShields.bashCost = 0;
        Settings.reload();
        assertFalse(ShieldBashSwing.suppress());
        JassIntegrationsConfig.spartanShields.bashCost = 8;
        Settings.reload();
        ClientStaminaApi.receive(4);
        assertFalse(ShieldBashSwing.suppress());
    }

    /** As the applied mixins leave the two classes. */
    public static class WovenPacket extends PacketShieldBash implements BashHookApplied {
        /**
         * Has the method the packet hook check looks for.
         */
        public void handleServerSide(WovenPacket message, EntityPlayerMP player) { }
    }

    /**
     * Implements the marker interface and has onInputEvent, so it passes both handler checks.
     */
    public static class WovenHandler implements BashHookApplied {
        public static void onInputEvent(InputEvent event) { }
    }

    @Test
    public void bashChargeStartsOnlyWhereEveryHookIsApplied() {
        // bashHookProblems returns one message for each failed check. A false first argument gives
        // only the bash message, without checking the handler. Otherwise a missing method is
        // reported by class and name, and a class lacking BashHookApplied is reported as missing
        // the swing Mixin.
        String packet = SpartanShieldsIntegration.PACKET_CLASS;
        String handler = SpartanShieldsIntegration.CLIENT_HANDLER_CLASS;
        assertEquals(Collections.singletonList("bash Mixin not applied to " + packet),
                SpartanShieldsIntegration.bashHookProblems(false, packet, handler));
        assertEquals(Arrays.asList("missing no.Packet#handleServerSide", "swing Mixin not applied to " + handler),
                SpartanShieldsIntegration.bashHookProblems(true, "no.Packet", handler));
        assertEquals(Collections.singletonList("missing no.Handler#onInputEvent"),
                SpartanShieldsIntegration.bashHookProblems(true, WovenPacket.class.getName(), "no.Handler"));
        assertEquals(Collections.emptyList(),
                SpartanShieldsIntegration.bashHookProblems(true, WovenPacket.class.getName(), WovenHandler.class.getName()));
        // activateBash refuses when it is given any problem.
        assertFalse(SpartanShieldsIntegration.activateBash(Collections.singletonList("missing")));
    }

    @Test
    public void shieldNamesGiveKindAndMaterial() {
        // Each name maps to an expected kind and material. A name with no known kind counts as
        // basic: the botania, abyssalcraft and tc prefixes drop away, while riot_enderio and
        // flux_ra are kept whole.
        String[][] names = {{"shield_basic_iron", "basic", "iron"}, {"shield_tower_diamond", "tower", "diamond"},
            {"shield_botania_manasteel", "basic", "manasteel"}, {"shield_abyssalcraft_dreadium", "basic", "dreadium"},
            {"shield_tc_thaumium", "basic", "thaumium"}, {"shield_riot_enderio", "basic", "riot_enderio"},
            {"shield_flux_ra", "basic", "flux_ra"}};
        for (String[] name : names) {
            ShieldClassifier.Shield shield = ShieldClassifier.classify(new ResourceLocation("spartanshields", name[0]));
            assertEquals(name[1] + " " + name[2], shield.kind + " " + shield.material);
        }
        // An empty material, "shield_wooden", a name that is not a shield and a shield name in
        // another namespace all give null.
        for (String path : new String[] {"shield_basic_", "shield_riot_", "shield_wooden", "sword_iron"}) {
            assertNull(path, ShieldClassifier.classify(path));
        }
        assertNull(ShieldClassifier.classify(new ResourceLocation("minecraft", "shield_basic_iron")));
    }
}
