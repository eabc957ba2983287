/*
 * Names four policies as plain constants; nothing here applies them to work.
 */
package work;

/**
 * What enqueueing unique work does when unfinished work already has the name.
 */
public enum DuplicatePolicy {
    REPLACE, KEEP, APPEND, APPEND_OR_REPLACE
}
