// Stand-in for androidx.core.widget.NestedScrollView (Core 1.12).
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A vertical scroll view. */
public class NestedScrollView extends ScrollView {

    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** smoothScrollTo(x, y) with the nested-scroll flag. */
    public void t(int x, int y, boolean withNestedScrolling) {
        // withNestedScrolling is ignored here, while AndroidX's NestedScrollView starts a nested
        // scroll when the flag is true.
        smoothScrollTo(x, y);
    }
}
