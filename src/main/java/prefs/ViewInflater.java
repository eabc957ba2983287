/*
 * Subclass of helpers.ViewInflater that adds nothing; its constructor stays protected.
 */
package prefs;

/**
 * The list and worker helpers under this package's name; see helpers.ViewInflater.
 */
public class ViewInflater extends helpers.ViewInflater {
    protected ViewInflater() {
    }
}
