/*
 * Holds one boolean and, when invoked, casts the received object and passes that boolean to its S
 * method.
 */
package app.dispatch2;

import app.support.m_2;

public final class BooleanCallback implements m_2.a_2 {
    public final boolean enabled;

    @Override
    public final void invoke(Object o) {
        ((m1.j0_2.c_2) o).S(enabled);
    }

    public BooleanCallback(boolean enabled) {
        this.enabled = enabled;
    }
}
