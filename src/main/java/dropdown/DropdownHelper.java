/*
 * Holds an AutoCompleteTextView with two flags. popupShowing is public, and this class never
 * writes it. expanded is private and changes only through setExpanded.
 */
package dropdown;

import android.widget.AutoCompleteTextView;

/** Tracks whether the dropdown of an exposed-menu text field is open. */
public class DropdownHelper {
    public final AutoCompleteTextView textView;
    public boolean popupShowing;
    private boolean expanded;

    public DropdownHelper(AutoCompleteTextView textView) {
        this.textView = textView;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
