// Stand-in for androidx.viewpager2.widget.ViewPager2 (ViewPager2 1.0).
package androidx.viewpager2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the adapter's items as full-size pages in a horizontal RecyclerView; a drag settles on
 * the nearest page.
 */
public final class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;

    /** The page change callbacks; the app adds to c.a directly. */
    public final CompositeCallback c = new CompositeCallback();
    /** The pages' RecyclerView; the app reads it by reflection under this name. */
    RecyclerView j;
    final LinearLayoutManager layoutManager;
    int currentItem;
    /** The adapter whose first page is still to be reported as selected. */
    RecyclerView.Adapter unreported;

    final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            clampCurrent();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            clampCurrent();
        }
    };

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        j = new RecyclerView(context) {
            @Override
            public void onScrollStateChanged(int state) {
                c.a(state);
                if (state == RecyclerView.SCROLL_STATE_IDLE) settle();
            }
        };
        j.setId(generateViewId());
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        j.setLayoutManager(layoutManager);
        addView(j, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = j.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(observer);
        j.setAdapter(adapter);
        currentItem = 0;
        unreported = null;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            if (adapter.getItemCount() > 0) {
                j.scrollToPosition(0);
                // The first page is reported once the caller's turn on the main thread is over,
                // as a layout would: a setCurrentItem given meanwhile is the page reported.
                unreported = adapter;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (unreported == adapter) {
                        unreported = null;
                        c.c(currentItem);
                    }
                });
            }
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return j.getAdapter();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored here and the page always jumps into place, while ViewPager2 animates
     * the move when smoothScroll is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = j.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) return;
        currentItem = item;
        unreported = null;
        j.scrollToPosition(item);
        c.c(item);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The limit is ignored here, while ViewPager2 keeps it for how many pages stay laid out on
     * each side. ViewPager2 also throws IllegalArgumentException for a limit below 1 other than
     * OFFSCREEN_PAGE_LIMIT_DEFAULT.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    public int getOrientation() {
        return layoutManager.getOrientation();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        c.a.add(callback);
    }

    void clampCurrent() {
        RecyclerView.Adapter adapter = j.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
            j.scrollToPosition(currentItem);
            c.c(currentItem);
        }
    }

    /** After a drag, moves to the page that shows the most and reports it when it changed. */
    void settle() {
        RecyclerView.Adapter adapter = j.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || j.getChildCount() == 0) return;
        int size = getOrientation() == ORIENTATION_HORIZONTAL ? j.getWidth() : j.getHeight();
        int first = layoutManager.findFirstVisibleItemPosition();
        android.view.View page = layoutManager.findViewByPosition(first);
        int start = page == null ? 0 : (getOrientation() == ORIENTATION_HORIZONTAL ? page.getLeft() : page.getTop());
        int target = first + (size > 0 && -start > size / 2 ? 1 : 0);
        target = Math.min(target, adapter.getItemCount() - 1);
        // The snap here is a jump without animation. ViewPager2 uses a PagerSnapHelper that
        // scrolls smoothly to the page. For example, with a width of 1000 and the first visible
        // page's left at -600, the target is the next page.
        j.scrollToPosition(target);
        if (target != currentItem) {
            currentItem = target;
            c.c(target);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(j, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(j.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(j.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        j.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    /** a = onPageScrollStateChanged, c = onPageSelected. */
    public abstract static class OnPageChangeCallback {
        public void a(int state) {
        }

        public void c(int position) {
        }
    }

    /** Passes each page event on to the callbacks in a. */
    public static final class CompositeCallback extends OnPageChangeCallback {
        public final List<OnPageChangeCallback> a = new ArrayList<>();

        @Override
        public void a(int state) {
            for (OnPageChangeCallback cb : new ArrayList<>(a)) cb.a(state);
        }

        @Override
        public void c(int position) {
            for (OnPageChangeCallback cb : new ArrayList<>(a)) cb.c(position);
        }
    }
}
