package app.util.sequence;

/**
 * A sequence under its short name.
 */
public interface d_2<T> extends LazyIterable<T> {
}
