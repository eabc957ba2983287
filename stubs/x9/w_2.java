// Stand-in for the obfuscated Material PasswordToggleEndIconDelegate (x9.w_2, Material 1.11).
package x9;

import android.widget.EditText;

public class w_2 {
    /** The text field's EditText. */
    public EditText f;

    /** refreshIconState: no end icon is drawn here, so there is nothing to refresh. */
    public void q() {
    }
}
