/*
 * Steps through the inclusive range firstValue to lastValue, one value per next() call, while
 * checkInBounds guards reads of currentValue.
 */
package media.chunk;

import java.util.NoSuchElementException;

public abstract class LongRangeIterator implements Sequence {
    public final long firstValue;
    public final long lastValue;
    public long currentValue;

    public LongRangeIterator(long firstValue, long lastValue) {
        this.firstValue = firstValue;
        this.lastValue = lastValue;
        // Starting one below firstValue means next() must be called before the first value can be
        // read.
        this.currentValue = firstValue - 1;
    }

    public final void checkInBounds() {
        long j = this.currentValue;
        if (j < this.firstValue || j > this.lastValue) {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final boolean next() {
        // For the range 5 to 7, the calls return true at 5, 6 and 7, and false once currentValue
        // becomes 8.
        return !((this.currentValue += 1) > this.lastValue);
    }
}
