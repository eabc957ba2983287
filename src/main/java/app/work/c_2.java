/*
 * The same four constants, in the same order, as ExistingWorkPolicy, so their ordinals match.
 */
package app.work;

/**
 * ExistingWorkPolicy under its short name in this package.
 */
public enum c_2 {
    REPLACE, KEEP, APPEND, APPEND_OR_REPLACE
}
