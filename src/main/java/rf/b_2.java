/*
 * Wraps one fixed value and returns it from getValue; toString uses String.valueOf, so a null
 * value prints "null".
 */
package rf;

import java.io.Serializable;

public final class b_2<T> implements e_2<T>, Serializable {
    public final T a;

    public b_2(T a) {
        super();
        this.a = a;
    }

    @Override
    public final T getValue() {
        return this.a;
    }


    @Override
    public final String toString() {
        return String.valueOf(this.a);
    }
}
