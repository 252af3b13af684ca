package org.spongepowered.asm.mixin.injection;

/** Stand-in for Mixin's @Constant, named by MixinExtras' @WrapOperation; for javac only. */
public @interface Constant { }
