/*
 * Extends BaseEntry with one public mutable integer field, score.
 */
package app.data.entries;

public final class ExtendedRecord extends BaseEntry {
    public int score;
}
