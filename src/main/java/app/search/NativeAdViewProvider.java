/*
 * Public mutable holder of a layout resource id, which stays 0 until a user assigns it.
 */
package app.search;

/**
 * The layout of the native ad rows of the YouTube list.
 */
public final class NativeAdViewProvider {
    public int layoutId;
}
