package net.minecraftforge.fml.common.eventhandler;

/** Stand-in for Forge 1.12.2's Event: the base of what the event bus carries. */
public class Event {

    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
