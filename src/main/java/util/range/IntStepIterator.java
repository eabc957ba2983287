/*
 * Iterator over ints from first toward last in fixed steps, which yields last itself and then
 * stops.
 */
package util.range;

import java.util.NoSuchElementException;

import iteration.IntValueIterator;

public final class IntStepIterator extends IntValueIterator {
    public final int last;
    public int next;
    public boolean hasNextFlag;
    public final int step;

    @Override
    public final boolean hasNext() {
        return this.hasNextFlag;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // With (1, 5, 2) the values are 1, 3 and 5; returning 5 clears the flag, and the next call
        // throws NoSuchElementException.
        if (value == this.last) {
            if (!this.hasNextFlag) {
                throw new NoSuchElementException();
            }
            this.hasNextFlag = false;
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    public IntStepIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean flag2 = false;
        // A range that runs against the direction of the step yields nothing: next is set to last
        // and the flag stays false, so the first nextInt throws.
        if (step > 0 ? first <= last : first >= last) {
            flag2 = true;
        }
        this.hasNextFlag = flag2;
        if (!flag2) {
            first = last;
        }
        this.next = first;
    }
}
