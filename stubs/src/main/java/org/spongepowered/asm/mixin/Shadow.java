package org.spongepowered.asm.mixin;

/** Stand-in for Mixin's @Shadow, for javac only: nothing is woven here. */
public @interface Shadow { }
