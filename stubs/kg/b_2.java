// Stand-in for a Kotlin sequence under its obfuscated name.
package kg;

public abstract class b_2<T> implements app.util.sequence.LazyIterable<T> {
}
