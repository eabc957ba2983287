// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (SwipeRefreshLayout 1.1).
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one scrolling child at full size. Pulling down while the child is at its top, by more
 * than the trigger distance, starts a refresh and calls the listener.
 */
public class SwipeRefreshLayout extends ViewGroup {
    /** Whether a refresh is showing (mRefreshing). */
    public boolean c;
    OnRefreshListener listener;
    float downY;
    boolean pulling;
    final int touchSlop;
    final int triggerDistance;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * This only sets the flag and nothing is drawn here; the library also shows or hides its
     * spinner.
     */
    public void setRefreshing(boolean refreshing) {
        c = refreshing;
    }

    public boolean isRefreshing() {
        return c;
    }

    /**
     * Empty here; the library sets the spinner's colors from these resources.
     */
    public void setColorSchemeResources(int... colorResIds) {
    }

    public void setProgressBackgroundColorSchemeResource(int colorRes) {
    }

    View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    boolean canChildScrollUp() {
        View t = target();
        return t != null && t.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!isEnabled() || c || canChildScrollUp()) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getY() - downY > touchSlop) pulling = true;
                break;
            default:
                pulling = false;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled() || c) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (e.getY() - downY > triggerDistance && !canChildScrollUp()) {
                    c = true;
                    if (listener != null) listener.onRefresh();
                }
                pulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        View t = target();
        if (t != null) {
            t.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = target();
        if (child != null) {
            child.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    /** Implemented under its real name onRefresh or its obfuscated name x. */
    public interface OnRefreshListener {
        /**
         * In the library onRefresh is abstract; here it defaults to calling x, which does nothing.
         */
        default void onRefresh() {
            x();
        }

        default void x() {
        }
    }
}
