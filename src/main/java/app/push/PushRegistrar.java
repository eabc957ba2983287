/*
 * Single-constant enum, so SHARED is the only instance in the process.
 */
package app.push;

/**
 * The one shared registration of the push client.
 */
public enum PushRegistrar {
    SHARED
}
