/*
 * Forwards component wake callbacks to a PlaybackUpdater: onSleep sets sleepRequested, and
 * onWakeup sends message 2 to its handler.
 */
package app.dispatch2;

public final class ListenerAdapter implements MediaComponent.WakeListener {
    public final PlaybackUpdater owner;

    public ListenerAdapter(PlaybackUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void onSleep() {
        owner.sleepRequested = true;
    }

    @Override
    public final void onWakeup() {
        owner.handler.sendEmptyMessage(2);
    }
}
