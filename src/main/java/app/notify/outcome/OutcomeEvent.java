/*
 * Immutable record of one notification outcome: its name, channel number, source, weight and
 * timestamp, all set in the constructor and never changed.
 */
package app.notify.outcome;

/**
 * One outcome reported for notifications: its name, channel, sources and weight.
 */
public final class OutcomeEvent {
    public final String name;
    public final int channel;
    public final OutcomeSource source;
    public final float weight;
    public final long timestamp;

    public OutcomeEvent(String name, int channel, OutcomeSource source, float weight, long timestamp) {
        this.name = name;
        this.channel = channel;
        this.source = source;
        this.weight = weight;
        this.timestamp = timestamp;
    }
}
