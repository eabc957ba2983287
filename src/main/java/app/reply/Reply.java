/*
 * Declares only the empty Entry type that EventRelay.Handler receives.
 */
package app.reply;

/** A reply made of entries that an EventRelay hands on one at a time. */
public class Reply {

    public static class Entry {
    }
}
