package zone.rong.mixinbooter;

import java.util.List;

/** Stand-in for MixinBooter's ILateMixinLoader: names mixin configs to queue once the mods are known. */
public interface ILateMixinLoader {

    List<String> getMixinConfigs();

    default boolean shouldMixinConfigQueue(String mixinConfig) {
        return true;
    }
}
