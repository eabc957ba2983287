// Stand-in for androidx.recyclerview.widget.LinearSmoothScroller (RecyclerView 1.3), obfuscated name.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

/**
 * a(position) = computeScrollVectorForPosition, f(view, direction) = calculateDxToMakeVisible.
 * A layout manager's startSmoothScroll goes straight to the target position.
 */
public class t_2 {
    int targetPosition = RecyclerView.NO_POSITION;

    public t_2(Context context) {
    }

    public PointF a(int targetPosition) {
        return null;
    }

    public int f(View view, int snapPreference) {
        return 0;
    }

    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }

    public int getTargetPosition() {
        return targetPosition;
    }
}
