// Stand-in for androidx.lifecycle.Observer (Lifecycle 2.6).
package androidx.lifecycle;

/** Extends the obfuscated form u_2, so LiveData takes either kind where the code passes one. */
public interface Observer<T> extends u_2<T> {
    void onChanged(T value);

    @Override
    default void f(T value) {
        onChanged(value);
    }
}
