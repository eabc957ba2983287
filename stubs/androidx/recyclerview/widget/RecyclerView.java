// Stand-in for androidx.recyclerview.widget.RecyclerView (RecyclerView 1.3).
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out the adapter's rows in rows of spanCount cells along the layout manager's orientation,
 * from a first visible row (anchor) and its offset, binding only the rows that fall into view.
 * Holders are reused by position while still in view and otherwise pooled by view type.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int STATE_IDLE = 0;

    /** Touch slop; the app widens it through reflection under this name. */
    int V;

    Adapter adapter;
    LayoutManager layout;
    ItemAnimator itemAnimator = new DefaultItemAnimator();
    final ArrayList<r_2> scrollListeners = new ArrayList<>();
    final ArrayList<ViewHolder> attached = new ArrayList<>();
    final SparseArray<ArrayList<ViewHolder>> pool = new SparseArray<>();
    int scrollState;
    boolean laidOut;
    boolean atEnd;
    float lastTouch;
    float downTouch;
    boolean inFill;

    final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            for (ViewHolder h : attached) {
                h.needsBind = true;
            }
            pool.clear();
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            for (ViewHolder h : attached) {
                if (h.position >= start && h.position < start + count) h.needsBind = true;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            for (ViewHolder h : attached) {
                if (h.position >= start) h.position += count;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            for (ViewHolder h : attached) {
                if (h.position >= start + count) {
                    h.position -= count;
                } else if (h.position >= start) {
                    h.position = NO_POSITION;
                }
            }
            requestLayout();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        V = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(true);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        recycleAll();
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) layout.rv = null;
        recycleAll();
        layout = layoutManager;
        if (layoutManager != null) layoutManager.rv = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void addOnScrollListener(r_2 listener) {
        scrollListeners.add(listener);
    }

    /** addOnScrollListener under its obfuscated name. */
    public void j(r_2 listener) {
        addOnScrollListener(listener);
    }

    void setScrollState(int state) {
        if (state == scrollState) return;
        scrollState = state;
        onScrollStateChanged(state);
        for (r_2 l : new ArrayList<>(scrollListeners)) {
            l.a(state, this);
        }
    }

    public void onScrollStateChanged(int state) {
    }

    public void onScrolled(int dx, int dy) {
    }

    void dispatchScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        for (r_2 l : new ArrayList<>(scrollListeners)) {
            l.b(this, dx, dy);
        }
    }

    public void scrollToPosition(int position) {
        if (layout == null) return;
        layout.anchor = Math.max(0, position) / layout.span();
        layout.anchorOffset = 0;
        if (laidOut) {
            fillNow();
            dispatchScrolled(0, 0);
        } else {
            requestLayout();
        }
    }

    /** scrollToPosition under its obfuscated name. */
    public void f0(int position) {
        scrollToPosition(position);
    }

    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    public void scrollBy(int x, int y) {
        if (layout == null || adapter == null) return;
        int d = layout.orientation == VERTICAL ? y : x;
        int done = scrollMain(d);
        if (done != 0) {
            dispatchScrolled(layout.orientation == VERTICAL ? 0 : done, layout.orientation == VERTICAL ? done : 0);
        }
    }

    /** Moves the content by d pixels along the main axis, as far as it goes; returns the moved distance. */
    int scrollMain(int d) {
        if (!laidOut || d == 0) return 0;
        LayoutManager lm = layout;
        int done = 0;
        int guard = 0;
        while (d != 0 && guard++ < 10000) {
            if (d > 0) {
                if (atEnd) {
                    int room = Math.max(0, contentEnd - mainEnd());
                    int step = Math.min(d, room);
                    lm.anchorOffset -= step;
                    done += step;
                    normalize();
                    fillNow();
                    break;
                }
                int step = Math.min(d, Math.max(1, mainSize()));
                lm.anchorOffset -= step;
                done += step;
                d -= step;
            } else {
                if (lm.anchor == 0 && lm.anchorOffset >= 0) break;
                int step = Math.max(d, -Math.max(1, mainSize()));
                lm.anchorOffset -= step;
                done += step;
                d -= step;
            }
            normalize();
            if (lm.anchor == 0 && lm.anchorOffset > 0) {
                done += lm.anchorOffset;
                lm.anchorOffset = 0;
                d = 0;
            }
            fillNow();
        }
        return done;
    }

    /** Moves the anchor so that its offset lies within its row. */
    void normalize() {
        LayoutManager lm = layout;
        int rows = rowCount();
        while (lm.anchorOffset > 0 && lm.anchor > 0) {
            lm.anchor--;
            lm.anchorOffset -= measureRow(lm.anchor, null);
        }
        while (lm.anchor < rows - 1) {
            int size = measureRow(lm.anchor, null);
            if (lm.anchorOffset + size > 0) break;
            lm.anchorOffset += size;
            lm.anchor++;
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return layout != null && layout.orientation == VERTICAL && canScrollMain(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return layout != null && layout.orientation == HORIZONTAL && canScrollMain(direction);
    }

    boolean canScrollMain(int direction) {
        if (!laidOut || adapter == null || attached.isEmpty()) return false;
        if (direction < 0) return layout.anchor > 0 || layout.anchorOffset < 0;
        return !atEnd || contentEnd > mainEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (layout == null) return false;
        float pos = layout.orientation == VERTICAL ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = lastTouch = pos;
                return scrollState == SCROLL_STATE_SETTLING;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(pos - downTouch) > V) {
                    lastTouch = pos;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (layout == null) return false;
        float pos = layout.orientation == VERTICAL ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = lastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(pos - downTouch) > V) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    int d = (int) (lastTouch - pos);
                    lastTouch = pos;
                    if (layout.orientation == VERTICAL) scrollBy(0, d); else scrollBy(d, 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger goes straight to idle with no fling, so the state never
                // becomes SCROLL_STATE_SETTLING. The library tracks velocity and flings, settling
                // before it turns idle.
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder h : attached) {
            if (h.itemView == child) return h;
        }
        // A view that holds no bound holder gives null in this stub. The library throws
        // IllegalArgumentException when the view has a different parent.
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder h = getChildViewHolder(child);
        return h == null ? NO_POSITION : h.position;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (ViewHolder h : attached) {
            if (h.position == position) return h;
        }
        return null;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- layout ----

    int crossSize;
    int mainLimit;
    int mainMode;
    int contentEnd;

    boolean vertical() {
        return layout.orientation == VERTICAL;
    }

    int mainStart() {
        return vertical() ? getPaddingTop() : getPaddingLeft();
    }

    int mainEnd() {
        return mainLimit - (vertical() ? getPaddingBottom() : getPaddingRight());
    }

    int mainSize() {
        return mainEnd() - mainStart();
    }

    int rowCount() {
        int n = adapter == null ? 0 : adapter.getItemCount();
        int span = layout.span();
        return (n + span - 1) / span;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null || adapter == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        boolean v = vertical();
        int mainSpec = v ? heightSpec : widthSpec;
        int crossSpec = v ? widthSpec : heightSpec;
        int crossPad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cross = MeasureSpec.getSize(crossSpec);
        mainMode = MeasureSpec.getMode(mainSpec);
        int main = MeasureSpec.getSize(mainSpec);
        if (mainMode != MeasureSpec.EXACTLY || MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY) {
            // Wrapped size: lays out the rows from the start up to the size allowed.
            crossSize = cross;
            mainLimit = mainMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : main;
            int savedAnchor = layout.anchor;
            int savedOffset = layout.anchorOffset;
            if (mainMode != MeasureSpec.EXACTLY) {
                layout.anchor = 0;
                layout.anchorOffset = 0;
            }
            fill();
            int crossUsed = 0;
            for (ViewHolder h : attached) {
                View c = h.itemView;
                crossUsed = Math.max(crossUsed, v ? c.getRight() : c.getBottom());
            }
            layout.anchor = savedAnchor;
            layout.anchorOffset = savedOffset;
            if (mainMode != MeasureSpec.EXACTLY) {
                int used = contentEnd - mainStart() + mainPad;
                main = mainMode == MeasureSpec.AT_MOST ? Math.min(used, main) : used;
            }
            if (MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED) {
                cross = crossUsed + crossPad;
            }
        }
        if (v) setMeasuredDimension(cross, main); else setMeasuredDimension(main, cross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null || adapter == null) {
            recycleAll();
            return;
        }
        fillNow();
    }

    void fillNow() {
        if (layout == null || adapter == null) return;
        boolean v = vertical();
        crossSize = v ? getWidth() : getHeight();
        mainLimit = v ? getHeight() : getWidth();
        fill();
        laidOut = true;
        // onLayoutCompleted always gets null here, unlike the library, which passes the layout's
        // State object.
        layout.onLayoutCompleted(null);
        invalidate();
    }

    /** Lays out the rows in view from the anchor; pulls the content back when its end is in view. */
    void fill() {
        if (inFill) return;
        inFill = true;
        try {
            LayoutManager lm = layout;
            if (lm.pendingState != null) {
                lm.anchor = lm.pendingState.getInt("anchor");
                lm.anchorOffset = lm.pendingState.getInt("offset");
                if (adapter.getItemCount() > 0) lm.pendingState = null;
            }
            int rows = rowCount();
            Map<Integer, ViewHolder> used = new HashMap<>();
            if (rows == 0) {
                lm.anchor = 0;
                lm.anchorOffset = 0;
                atEnd = true;
                contentEnd = mainStart();
                keepOnly(used);
                return;
            }
            if (lm.anchor >= rows) {
                lm.anchor = rows - 1;
                lm.anchorOffset = 0;
            }
            for (int pass = 0; pass < 2; pass++) {
                used.clear();
                int pos = mainStart() + lm.anchorOffset;
                int row = lm.anchor;
                while (row < rows && pos < mainEnd()) {
                    pos += measureRow(row, used);
                    placeRow(row, pos, used);
                    row++;
                }
                atEnd = row >= rows;
                contentEnd = pos;
                if (!atEnd || pos >= mainEnd() || (lm.anchor == 0 && lm.anchorOffset >= 0) || pass == 1) break;
                // The end is in view with room left: moves the content back to close the gap.
                lm.anchorOffset += mainEnd() - pos;
                normalize();
                if (lm.anchor == 0 && lm.anchorOffset > 0) lm.anchorOffset = 0;
            }
            keepOnly(used);
        } finally {
            inFill = false;
        }
    }

    /** Binds and measures the holders of one row; returns the row's size along the main axis. */
    int measureRow(int row, Map<Integer, ViewHolder> used) {
        boolean v = vertical();
        int span = layout.span();
        int n = adapter.getItemCount();
        int crossPad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int cell = Math.max(0, crossSize - crossPad) / span;
        int size = 0;
        for (int p = row * span; p < Math.min(n, row * span + span); p++) {
            ViewHolder h = obtain(p);
            if (used != null) used.put(p, h);
            View c = h.itemView;
            MarginLayoutParams lp = params(c);
            int crossMargins = v ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mainMargins = v ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int crossSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    crossMargins, v ? lp.width : lp.height);
            int dim = v ? lp.height : lp.width;
            int mainSpec;
            if (dim >= 0) {
                mainSpec = MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
            } else if (dim == LayoutParams.MATCH_PARENT && mainMode != MeasureSpec.UNSPECIFIED) {
                mainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mainSize() - mainMargins),
                        mainMode == MeasureSpec.AT_MOST ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
            } else {
                mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (v) c.measure(crossSpec, mainSpec); else c.measure(mainSpec, crossSpec);
            size = Math.max(size, (v ? c.getMeasuredHeight() : c.getMeasuredWidth()) + mainMargins);
        }
        return size;
    }

    void placeRow(int row, int rowEnd, Map<Integer, ViewHolder> used) {
        boolean v = vertical();
        int span = layout.span();
        int n = adapter.getItemCount();
        int crossPad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int cell = Math.max(0, crossSize - crossPad) / span;
        int crossStart = v ? getPaddingLeft() : getPaddingTop();
        int rowSize = 0;
        for (int p = row * span; p < Math.min(n, row * span + span); p++) {
            View c = used.get(p).itemView;
            MarginLayoutParams lp = params(c);
            rowSize = Math.max(rowSize, v ? c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                    : c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        int rowStart = rowEnd - rowSize;
        for (int p = row * span; p < Math.min(n, row * span + span); p++) {
            View c = used.get(p).itemView;
            MarginLayoutParams lp = params(c);
            int cs = crossStart + (p - row * span) * cell;
            if (v) {
                int left = cs + lp.leftMargin;
                int top = rowStart + lp.topMargin;
                c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            } else {
                int left = rowStart + lp.leftMargin;
                int top = cs + lp.topMargin;
                c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            }
        }
    }

    MarginLayoutParams params(View c) {
        ViewGroup.LayoutParams lp = c.getLayoutParams();
        if (!(lp instanceof MarginLayoutParams)) {
            lp = lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp);
            c.setLayoutParams(lp);
        }
        return (MarginLayoutParams) lp;
    }

    /** The holder for a position: the one in view if still current, else a pooled or new one, bound. */
    ViewHolder obtain(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder h = null;
        for (ViewHolder a : attached) {
            if (a.position == position && a.viewType == type) {
                h = a;
                break;
            }
        }
        if (h == null) {
            // A holder that leaves view goes straight to its type pool and is rebound when reused.
            // The library first keeps two off-screen holders by position and reuses those without
            // binding them again.
            ArrayList<ViewHolder> list = pool.get(type);
            if (list != null && !list.isEmpty()) {
                h = list.remove(list.size() - 1);
            } else {
                h = adapter.createViewHolder(this, type);
            }
            h.viewType = type;
            h.needsBind = false;
            adapter.bindViewHolder(h, position);
            attached.add(h);
            addViewInLayout(h.itemView, -1, params(h.itemView), true);
            adapter.onViewAttachedToWindow(h);
        } else if (h.needsBind) {
            h.needsBind = false;
            adapter.bindViewHolder(h, position);
        }
        return h;
    }

    /** Recycles every holder in view that the last fill did not use; keeps the children in position order. */
    void keepOnly(Map<Integer, ViewHolder> used) {
        for (ViewHolder h : new ArrayList<>(attached)) {
            if (!used.containsValue(h)) recycle(h);
        }
        attached.sort((x, y) -> Integer.compare(x.position, y.position));
        boolean ordered = true;
        for (int i = 0; i < attached.size(); i++) {
            if (getChildAt(i) != attached.get(i).itemView) ordered = false;
        }
        if (!ordered && getChildCount() == attached.size()) {
            detachAllViewsFromParent();
            for (ViewHolder h : attached) {
                attachViewToParent(h.itemView, -1, h.itemView.getLayoutParams());
            }
        }
    }

    void recycle(ViewHolder h) {
        attached.remove(h);
        removeViewInLayout(h.itemView);
        if (adapter != null) {
            adapter.onViewDetachedFromWindow(h);
            adapter.onViewRecycled(h);
        }
        h.position = NO_POSITION;
        h.needsBind = true;
        ArrayList<ViewHolder> list = pool.get(h.viewType);
        if (list == null) {
            list = new ArrayList<>();
            pool.put(h.viewType, list);
        }
        // Up to 10 holders are kept per view type here, unlike the library's RecycledViewPool,
        // which keeps 5 by default.
        if (list.size() < 10) list.add(h);
    }

    void recycleAll() {
        for (ViewHolder h : new ArrayList<>(attached)) {
            recycle(h);
        }
        laidOut = false;
    }

    // ---- nested types ----

    public static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;
        boolean needsBind = true;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        /** getBindingAdapterPosition under its obfuscated name. */
        public final int c() {
            return position;
        }
    }

    /** ViewHolder under its obfuscated name. */
    public static class c0 extends ViewHolder {
        public c0(View itemView) {
            super(itemView);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    /**
     * The adapter. Its members stand under real and obfuscated names (f = getItemCount,
     * g = getItemId, o = onBindViewHolder, p = onCreateViewHolder); each pair calls the other
     * form, so a subclass overrides one of them (an item id is NO_ID when neither is).
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<AdapterDataObserver> observers = new ArrayList<>();
        boolean stableIds;
        boolean inItemId;

        public int getItemCount() {
            return f();
        }

        public int f() {
            return getItemCount();
        }

        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return p((RecyclerView) parent, viewType);
        }

        public VH p(RecyclerView parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        public void onBindViewHolder(VH holder, int position) {
            o(holder, position);
        }

        public void o(VH holder, int position) {
            onBindViewHolder(holder, position);
        }

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public long getItemId(int position) {
            if (inItemId) return NO_ID;
            inItemId = true;
            try {
                return g(position);
            } finally {
                inItemId = false;
            }
        }

        public long g(int position) {
            if (inItemId) return NO_ID;
            inItemId = true;
            try {
                return getItemId(position);
            } finally {
                inItemId = false;
            }
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.viewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        public final void bindViewHolder(ViewHolder holder, int position) {
            holder.position = position;
            // The payloads list is always empty, so a payload given to notifyItemRangeChanged
            // never reaches the adapter, and those rows get a full bind. The library passes the
            // collected payloads through.
            onBindViewHolder((VH) holder, position, new ArrayList<>());
        }

        public void setHasStableIds(boolean hasStableIds) {
            // The flag is only stored; nothing reads it. The library throws IllegalStateException
            // when this is called while observers are registered.
            stableIds = hasStableIds;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onViewRecycled(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // A second registration of the same observer is silently skipped, and unregistering an
            // unknown one does nothing. The library throws IllegalStateException in both cases.
            if (!observers.contains(observer)) observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count, payload);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(start, count);
        }
    }

    /** Adapter under its obfuscated name. */
    public abstract static class e_2<VH extends c0> extends Adapter<VH> {
    }

    /**
     * Scroll listener: a(state, rv) = onScrollStateChanged, b(rv, dx, dy) = onScrolled.
     */
    public abstract static class r_2 {
        public void a(int newState, RecyclerView recyclerView) {
        }

        public void b(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class OnScrollListener extends r_2 {
        @Override
        public void a(int newState, RecyclerView recyclerView) {
            onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void b(RecyclerView recyclerView, int dx, int dy) {
            onScrolled(recyclerView, dx, dy);
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
    }

    public abstract static class ItemAnimator {
    }

    /**
     * Holds the scroll place (first row in view and its offset) and the row shape; the
     * RecyclerView does the laying out.
     */
    public abstract static class LayoutManager {
        RecyclerView rv;
        int orientation = VERTICAL;
        int anchor;
        int anchorOffset;
        Bundle pendingState;

        int span() {
            return 1;
        }

        /** getPosition under its obfuscated name. */
        public static int I(View view) {
            return getPosition(view);
        }

        public static int getPosition(View view) {
            if (view.getParent() instanceof RecyclerView) {
                return ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
            }
            return NO_POSITION;
        }

        public int getChildCount() {
            return rv == null ? 0 : rv.attached.size();
        }

        public View findViewByPosition(int position) {
            ViewHolder h = rv == null ? null : rv.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }

        public void onLayoutCompleted(State state) {
        }

        public void requestLayout() {
            if (rv != null) rv.requestLayout();
        }

        public Parcelable onSaveInstanceState() {
            // The base class saves the first row and its offset itself. The library's base
            // LayoutManager returns null and leaves saving to subclasses such as
            // LinearLayoutManager.
            Bundle state = new Bundle();
            state.putInt("anchor", anchor);
            state.putInt("offset", anchorOffset);
            return state;
        }

        public void onRestoreInstanceState(Parcelable state) {
            if (state instanceof Bundle) {
                pendingState = (Bundle) state;
                requestLayout();
            }
        }

        /** onSaveInstanceState under its obfuscated name. */
        public Parcelable i0() {
            return onSaveInstanceState();
        }

        /** onRestoreInstanceState under its obfuscated name. */
        public void h0(Parcelable state) {
            onRestoreInstanceState(state);
        }
    }

    /** LayoutManager under its obfuscated name. */
    public abstract static class m_2 extends LayoutManager {
    }
}
