// Stand-in for androidx.appcompat.widget.PopupMenu (AppCompat 1.6); the work is in its obfuscated name k1_2.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends k1_2 {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
