package org.spongepowered.asm.mixin.injection.callback;

/** Stand-in for Mixin's CallbackInfo: lets an injected hook cancel the rest of the target method. */
public class CallbackInfo {

    private boolean cancelled;

    /**
     * Mixin's cancel throws unless the injection is cancellable; this one never checks.
     */
    public void cancel() {
        cancelled = true;
    }
}
