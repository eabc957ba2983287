/*
 * Immutable holder of a single column index; it carries no value itself.
 */
package columns;

/**
 * A long-valued column of a logged event, known by its index.
 */
public final class LongColumn {
    public final int index;

    public LongColumn(int index) {
        this.index = index;
    }
}
