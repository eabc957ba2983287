package app.support;

/** Owner of a value made on first use; its task has nothing to make and fails. */
public final class LazyOwner {
}
