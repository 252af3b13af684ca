package org.spongepowered.asm.mixin.injection;

/** Stand-in for Mixin's @Inject, for javac only: nothing is woven here. */
public @interface Inject {

    String[] method();

    At[] at();

    /**
     * Required here; Mixin defaults cancellable to false, remap to true, require to -1.
     */
    boolean cancellable();

    boolean remap();

    int require();
}
