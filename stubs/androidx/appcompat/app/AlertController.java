// Stand-in for androidx.appcompat.app.AlertController (AppCompat 1.6).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    /** AlertController.AlertParams under its obfuscated name: what a builder collects. */
    public static class b_2 {
        /** The context. */
        public final Context a;
        /** The custom title view. */
        public View e;
        /** The message. */
        public CharSequence f;
        /** The positive button's text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** The negative button's text and listener. */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /** Whether the dialog can be cancelled. */
        public boolean m = true;
        /** The custom title view under its real name. */
        public View mCustomTitleView;
        public CharSequence title;
        public View view;
        public CharSequence[] items;
        public int checkedItem = -1;
        public DialogInterface.OnClickListener itemListener;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
