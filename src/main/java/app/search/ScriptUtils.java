package app.search;

/**
 * The utility provider of the YouTube list's banner manager; the list needs nothing from it.
 */
public final class ScriptUtils {
}
