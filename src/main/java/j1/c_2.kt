package j1

/**
 * [a_2] implementation that can have state.
 *
 * @param initialExtras Initial values that will be copied to [c_2] so they can
 * be later modified.
 */
public class c_2(initialExtras: a_2 = a_2.a_3.b) : a_2() {
    init {
        // Copies the entries, so later changes leave initialExtras untouched.
        a.putAll(initialExtras.a)
    }
}
