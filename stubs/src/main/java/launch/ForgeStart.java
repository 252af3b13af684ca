package launch;

import com.veldemex.jassintegrations.JassIntegrationsLateMixins;
import com.veldemex.jassintegrations.JassIntegrationsMod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import zone.rong.mixinbooter.ILateMixinLoader;

/**
 * The start example: does Forge's and MixinBooter's part in loading JASS Integrations.
 * Arguments: client or server, then the target mods present (spartanweaponry spartanshields
 * qualitytools quark jafs).
 */
public final class ForgeStart {

    public static void main(String[] args) throws ReflectiveOperationException {
        boot("client".equals(args[0]) ? Side.CLIENT : Side.SERVER, Arrays.copyOfRange(args, 1, args.length));
    }

    public static JassIntegrationsMod boot(Side side, String... mods) throws ReflectiveOperationException {
        FMLCommonHandler.instance().setSide(side);
        Loader.markLoaded(mods);

        // MixinBooter: the late configs are queued once the mods are known. Nothing is woven here.
        ILateMixinLoader lateMixins = new JassIntegrationsLateMixins();
        for (String config : lateMixins.getMixinConfigs()) {
            if (ForgeStart.class.getClassLoader().getResource(config) == null) {
                throw new IllegalStateException("mixin config not on the classpath: " + config);
            }
            if (lateMixins.shouldMixinConfigQueue(config)) {
                LogManager.getLogger("MixinBooter").info("Queued {} (not woven: no Mixin here)", config);
            }
        }

        JassIntegrationsMod mod = new JassIntegrationsMod();
        for (Field field : JassIntegrationsMod.class.getFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.set(null, Class.forName(side.isClient() ? proxy.clientSide() : proxy.serverSide()).newInstance());
            }
        }
        // Forge also posts FMLInitializationEvent between preInit and postInit; this start posts
        // only those two, so a mod's init handlers never run.
        post(mod, new FMLPreInitializationEvent());
        post(mod, new FMLPostInitializationEvent());
        return mod;
    }

    private static void post(Object mod, Object event) throws ReflectiveOperationException {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(mod, event);
            }
        }
    }
}
