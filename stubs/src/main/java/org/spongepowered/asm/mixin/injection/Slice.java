package org.spongepowered.asm.mixin.injection;

/** Stand-in for Mixin's @Slice, named by MixinExtras' @WrapOperation; for javac only. */
public @interface Slice { }
