/*
 * Extends BaseEntry with a public integer score and a long timestamp.
 */
package app.data.entries;

public final class TimedRecord extends BaseEntry {
    public int score;
    public long timestamp;
}
