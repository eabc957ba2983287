/*
 * Only forwards the tag to the parent constructor; adds nothing else.
 */
package app.tracing;

/** The data transport's logger; the same as logging.Logger. */
public class Logger extends logging.Logger {
    public Logger(String tag) {
        super(tag);
    }
}
