// Stand-in for androidx.lifecycle.Observer under its obfuscated name u_2 (Lifecycle 2.6).
package androidx.lifecycle;

public interface u_2<T> {
    void f(T value);
}
