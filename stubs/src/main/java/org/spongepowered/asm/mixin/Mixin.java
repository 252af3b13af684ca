package org.spongepowered.asm.mixin;

/** Stand-in for Mixin's @Mixin, for javac only: nothing is woven here. */
public @interface Mixin {

    Class<?>[] value();

    /**
     * Required here; Mixin defaults remap to true.
     */
    boolean remap();
}
