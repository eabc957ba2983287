// Stand-in for androidx.viewpager.widget.ViewPager (ViewPager 1.0).
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Keeps the current page's item instantiated and shows it at full size; no swiping. */
public class ViewPager extends ViewGroup {
    PagerAdapter adapter;
    int currentItem;
    Object currentObject;
    int currentObjectPosition = -1;
    final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate(true);
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            dropCurrent();
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate(false);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the page changes at once; the library animates the change when
     * it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && currentObject != null) return;
        currentItem = item;
        populate(false);
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    void dropCurrent() {
        if (currentObject != null) {
            adapter.startUpdate(this);
            adapter.destroyItem(this, currentObjectPosition, currentObject);
            adapter.finishUpdate(this);
            currentObject = null;
        }
    }

    /**
     * Only the current position gets an item; the library also keeps pages within the offscreen
     * limit, one on each side by default.
     */
    void populate(boolean dataChanged) {
        int count = adapter.getCount();
        if (count == 0) {
            dropCurrent();
            return;
        }
        currentItem = Math.min(currentItem, count - 1);
        if (currentObject != null && currentObjectPosition == currentItem
                && (!dataChanged || adapter.getItemPosition(currentObject) == PagerAdapter.POSITION_UNCHANGED)) {
            return;
        }
        adapter.startUpdate(this);
        if (currentObject != null) adapter.destroyItem(this, currentObjectPosition, currentObject);
        currentObject = adapter.instantiateItem(this, currentItem);
        currentObjectPosition = currentItem;
        adapter.setPrimaryItem(this, currentItem, currentObject);
        adapter.finishUpdate(this);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        int cw = MeasureSpec.makeMeasureSpec(Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cw, ch);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child except the current page's is hidden; the library lays neighbouring pages
            // out beside it.
            boolean current = adapter != null && currentObject != null && adapter.isViewFromObject(child, currentObject);
            child.setVisibility(current ? VISIBLE : GONE);
            child.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        }
    }

    /**
     * The library interface also declares onPageScrolled and onPageScrollStateChanged.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
