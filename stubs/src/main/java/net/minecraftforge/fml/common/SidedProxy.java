package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Stand-in for Forge 1.12.2's @SidedProxy: the class Forge puts in the field on each side. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SidedProxy {

    /**
     * Required here, unlike Forge, which gives both defaults.
     */
    String clientSide();

    String serverSide();
}
