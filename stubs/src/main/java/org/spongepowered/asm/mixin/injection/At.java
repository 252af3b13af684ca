package org.spongepowered.asm.mixin.injection;

/** Stand-in for Mixin's @At, for javac only: nothing is woven here. */
public @interface At {

    String value();

    String target() default "";

    boolean remap() default true;
}
