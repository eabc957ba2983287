// Stand-in for the obfuscated Material DropdownMenuEndIconDelegate (x9.o_2, Material 1.11).
package x9;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class o_2 {
    /** The end icon's view. */
    public View d;
    /** The text field's AutoCompleteTextView. */
    public AutoCompleteTextView h;
}
