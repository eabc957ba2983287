// Stand-in for androidx.appcompat.app.AppCompatDialog (AppCompat 1.6), obfuscated name.
package h;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain Dialog, without AppCompat's delegate.
 */
public class m_2 extends Dialog {
    public m_2(Context context, int theme) {
        super(context, theme);
    }
}
