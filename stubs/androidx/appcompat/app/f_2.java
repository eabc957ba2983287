// Stand-in for androidx.appcompat.app.AlertDialog under its obfuscated name f_2 (AppCompat 1.6).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class f_2 extends AlertDialog {

    protected f_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** AlertDialog.Builder under its obfuscated name. */
    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        /** setSingleChoiceItems(items, checkedItem, listener). */
        public a_2 a(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            setSingleChoiceItems(items, checkedItem, listener);
            return this;
        }
    }
}
