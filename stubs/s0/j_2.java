// Stand-in for the obfuscated androidx.core.view.accessibility.AccessibilityViewCommand (s0.j_2, Core 1.12).
package s0;

import android.view.View;

public interface j_2 {
    /** perform: true when the command was handled. */
    boolean a(View view);
}
