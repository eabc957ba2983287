// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller (RecyclerView 1.3), obfuscated name.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

/** a(position) = computeScrollVectorForPosition, f(view, direction) = calculateDxToMakeVisible. */
public class t_2 {
    public t_2(Context context) {
    }

    public PointF a(int targetPosition) {
        return null;
    }

    public int f(View view, int snapPreference) {
        // Always 0 here, unlike the library's computed distance.
        return 0;
    }
}
