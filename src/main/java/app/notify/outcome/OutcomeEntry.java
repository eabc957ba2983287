/*
 * Pairs an outcome name with a channel value; the constructor calls b6.e_2.f with the channel and
 * the label channel before storing either field.
 */
package app.notify.outcome;

public final class OutcomeEntry {
    public final String name;
    public final int channel;

    public OutcomeEntry(final String name, final int channel) {
        b6.e_2.f(channel, "channel");
        this.name = name;
        this.channel = channel;
    }
}
