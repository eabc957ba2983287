// Stand-in for the obfuscated kotlin.Lazy (rf.e_2, Kotlin 1.9).
package rf;

public interface e_2<T> {
    T getValue();
}
