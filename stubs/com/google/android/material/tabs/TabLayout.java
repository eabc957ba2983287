// Stand-in for com.google.android.material.tabs.TabLayout (Material Components 1.11).
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/** A row of text tabs; a tap selects a tab and tells the listeners. */
public class TabLayout extends HorizontalScrollView {

    final LinearLayout strip;
    final ArrayList<Tab> tabs = new ArrayList<>();
    final ArrayList<d_2> listeners = new ArrayList<>();
    Tab selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public g newTab() {
        g tab = new g();
        tab.parent = this;
        tab.h = new i_2(getContext(), tab);
        return tab;
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        // A tab made by another TabLayout is simply taken over; the library throws
        // IllegalArgumentException for it.
        tab.parent = this;
        tabs.add(position, tab);
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).position = i;
        strip.addView(tab.h, position, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        if (setSelected || tab.pendingSelect) {
            tab.pendingSelect = false;
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab t : tabs) t.position = -1;
        tabs.clear();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public g getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : (g) tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void selectTab(Tab tab) {
        if (tab != null && tab.position < 0) {
            tab.pendingSelect = true;
            return;
        }
        Tab old = selected;
        if (old == tab) {
            if (tab != null) for (d_2 l : new ArrayList<>(listeners)) l.a();
            return;
        }
        selected = tab;
        // Only the tab views' selected state changes; the library also moves the indicator and
        // scrolls the tab into view.
        for (Tab t : tabs) t.h.e();
        if (old != null) for (d_2 l : new ArrayList<>(listeners)) l.c();
        if (tab != null) {
            // Listeners run in the order they were added; the library calls them from the last
            // added to the first.
            for (d_2 l : new ArrayList<>(listeners)) l.b((g) tab);
        }
    }

    /** addOnTabSelectedListener under its obfuscated name. */
    public void a(d_2 listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** removeOnTabSelectedListener under its obfuscated name. */
    public void l(d_2 listener) {
        listeners.remove(listener);
    }

    /** Makes one tab per page of the pager's adapter and keeps tab and page in step. */
    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllTabs();
        if (viewPager == null) return;
        final PagerAdapter adapter = viewPager.getAdapter();
        // The adapter is read once, so a later setAdapter on the pager leaves the tabs as they
        // are; the library follows adapter changes.
        if (adapter != null) {
            Runnable fill = () -> {
                removeAllTabs();
                for (int i = 0; i < adapter.getCount(); i++) {
                    addTab(newTab().setText(adapter.getPageTitle(i)), i == viewPager.getCurrentItem());
                }
            };
            fill.run();
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    fill.run();
                }
            });
        }
        // Nothing added here is ever removed, so a second call stacks another set of listeners;
        // the library first detaches those of the previous pager.
        a(new d_2() {
            @Override
            public void b(Tab tab) {
                viewPager.setCurrentItem(tab.position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getSelectedTabPosition() != position) selectTab(getTabAt(position));
            }
        });
    }

    /**
     * Tab selection listener: a() = onTabReselected, b(tab) = onTabSelected, c() = onTabUnselected.
     * b is called with a TabLayout.g, so a listener may override either form of b.
     */
    public interface d_2 {
        default void a() {
        }

        default void b(Tab tab) {
        }

        default void b(g tab) {
            b((Tab) tab);
        }

        default void c() {
        }
    }

    public static class Tab {
        /** The tab's text. */
        public CharSequence c;
        /** The tab's view. */
        public i_2 h;
        TabLayout parent;
        int position = -1;
        boolean pendingSelect;

        public Tab setText(CharSequence text) {
            c = text;
            if (h != null) h.e();
            return this;
        }

        /** setText under its obfuscated name. */
        public Tab b(CharSequence text) {
            return setText(text);
        }

        public void select() {
            if (parent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            parent.selectTab(this);
        }

        /** select under its obfuscated name. */
        public void a() {
            select();
        }

        public boolean isSelected() {
            return parent != null && parent.selected == this;
        }

        public int getPosition() {
            return position;
        }
    }

    /** Tab under its obfuscated name; every tab that newTab makes is one. */
    public static class g extends Tab {
    }

    /** The tab's view (TabView); e() shows the tab's current text and state. */
    public static class i_2 extends LinearLayout {
        final Tab tab;
        final TextView text;

        public i_2(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, 0, pad, 0);
            text = new TextView(context);
            text.setAllCaps(true);
            addView(text);
            setClickable(true);
            setOnClickListener(v -> tab.select());
        }

        public void e() {
            text.setText(tab.c);
            setSelected(tab.isSelected());
            text.setSelected(tab.isSelected());
        }
    }
}
