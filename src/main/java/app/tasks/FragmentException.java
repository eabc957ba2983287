/*
 * Abstract, so each concrete violation is a subclass; it carries the fragment concerned along with
 * its message.
 */
package app.tasks;

import androidx.fragment.app.Fragment;

/** A misuse of a fragment that strict mode reports (androidx FragmentStrictMode Violation). */
public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
