// Stand-in for com.google.android.material.tabs.TabLayoutMediator (Material Components 1.11).
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Makes one tab per page of the ViewPager2's adapter, lets the strategy set each tab, and keeps
 * the selected tab and the current page in step.
 */
public class TabLayoutMediator {
    final TabLayout tabLayout;
    final ViewPager2 viewPager;
    final TabConfigurationStrategy strategy;
    RecyclerView.Adapter adapter;
    boolean attached;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    public void attach() {
        if (attached) throw new IllegalStateException("TabLayoutMediator is already attached");
        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        attached = true;
        // Only c is overridden here, and it only selects the tab at the given position; Material's
        // own mediator also slides the tab indicator along while the pages scroll.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void c(int position) {
                if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
            }
        });
        tabLayout.a(new TabLayout.d_2() {
            @Override
            public void b(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                populateTabs();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                populateTabs();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                populateTabs();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                populateTabs();
            }
        });
        populateTabs();
    }

    /** attach under its obfuscated name. */
    public void a() {
        attach();
    }

    void populateTabs() {
        tabLayout.removeAllTabs();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.g tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, false);
        }
        if (count > 0) {
            int current = Math.min(viewPager.getCurrentItem(), count - 1);
            if (current != tabLayout.getSelectedTabPosition()) {
                tabLayout.selectTab(tabLayout.getTabAt(current));
            }
        }
    }

    /** Sets up a tab for a page: onConfigureTab, or d under its obfuscated name. */
    public interface TabConfigurationStrategy {
        default void onConfigureTab(TabLayout.Tab tab, int position) {
            d(tab, position);
        }

        default void d(TabLayout.Tab tab, int position) {
            onConfigureTab(tab, position);
        }
    }
}
