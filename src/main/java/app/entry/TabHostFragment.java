/*
 * Hosts a ViewPager2 with a TabLayout and acts as the menu provider for search and for switching
 * the entry layout. Z shows a tab shadow only in the LIGHT theme and may quadruple a RecyclerView
 * field inside the pager through reflection. It also adds the tab listener and dispatches
 * background work through a weak reference. The tab listener added in Z is removed in P, and the
 * preference listener registered in V is unregistered in P. The layout menu item cycles four
 * layout types stored in AppPreferences, and its icon always shows the next type in the cycle.
 */
package app.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.feed.EntrySearchActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;
import app.tasks2.DispatchRunnable;
import config.RemoteConfigStore;
import menu.MenuProvider;

public class TabHostFragment extends Fragment implements MenuProvider {

    public static final int INITIAL_TAB;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Kind 0, bound to this host; register and unregister use this same instance.
     */
    public final PrefsChangeListener prefListener = new PrefsChangeListener(0, this);

    static {
        INITIAL_TAB = 0;
    }

    /**
     * Holds the host only weakly, so work dispatched from scheduleBackgroundWork does not keep the
     * fragment from being collected.
     */
    public static final class FragmentRef {
        public final WeakReference<TabHostFragment> ref;

        public FragmentRef(TabHostFragment host) {
            ref = new WeakReference<>(host);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle state) {
        View root = inf.inflate(R.layout.fragment_tab_viewpager, container, false);
        viewPager = root.findViewById(R.id.viewPager2);
        tabLayout = root.findViewById(R.id.tabs);
        return root;
    }

    @Override
    public void P() {
        if (tabLayout != null) {
            // Removes the listener added in Z, then drops the TabLayout reference.
            tabLayout.l(tabSelectedListener);
            tabLayout = null;
        }
        AppPreferences.unregisterPreferenceListener(e0(), prefListener);
        F=true;
    }

    @Override
    public void V() {
        F=true;
        AppPreferences.registerPreferenceListener(e0(), prefListener);
    }

    @Override
    public void X() {
        F=true;
        FragmentActivity activity = c0();
        ((MyMainActivity) activity).expandAppBar();
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        String theme = AppPreferences.getThemeApp(e0());
        // Only the exact string "LIGHT" shows the shadow; any other theme hides it with GONE.
        boolean isLightTheme = theme.equals("LIGHT");
        int shadowVisibility = isLightTheme ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.tabShadow).setVisibility(shadowVisibility);

        if (RemoteConfig.isReduceVpDragSensitivity()) {
            // Make swiping between pages less sensitive by enlarging the inner RecyclerView's touch slop.
            try {
                // Reads ViewPager2's private field j as its RecyclerView, then quadruples that
                // RecyclerView's int field V (for example, 8 becomes 32); any reflection failure
                // leaves the value unchanged.
                Field recyclerViewField = ViewPager2.class.getDeclaredField("j");
                recyclerViewField.setAccessible(true);
                RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewPager);

                Field touchSlopField = RecyclerView.class.getDeclaredField("V");
                touchSlopField.setAccessible(true);
                int touchSlop = (Integer) touchSlopField.get(recyclerView);
                touchSlopField.set(recyclerView, touchSlop * 4);
            } catch (Exception ignored) {
            }
        }

        // Added here and removed in P, which pairs each view creation with one listener.
        tabLayout.a(tabSelectedListener);
        scheduleBackgroundWork();
        FragmentActivity activity = c0();
        activity.E(this, D());
    }

    /**
     * Returns the fragment instances exactly as they were added, by position, with a count equal
     * to the list size.
     */
    public static final class TabPagerAdapter
            extends FragmentStateAdapter {

        public final ArrayList fragments = new ArrayList();

        public TabPagerAdapter(TabHostFragment host) {
            super(host);
        }

        @Override
        public final Fragment createFragment(int position) {
            // The position must be below the number of added fragments, or get throws.
            Fragment item = (Fragment) fragments.get(position);
            return item;
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }

        public final void addFragment(Fragment tabFragment) {
            fragments.add(tabFragment);
        }
    }

    public final void scheduleBackgroundWork() {
        final FragmentRef fragmentRef = new FragmentRef((TabHostFragment) this);
        try {
            // Returns early if the weak reference has been cleared or if the fragment fails the
            // G() and m checks.
            TabHostFragment self = fragmentRef.ref.get();
            if (self == null || !self.G() || self.m) return;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Executor notificationExecutor = Executors.newFixedThreadPool(3);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // DispatchRunnable code 14 runs on a single-thread executor; shutdown right after
            // submitting lets the thread end once it is done.
            executor.execute(new DispatchRunnable(fragmentRef, 14, self));
            executor.shutdown();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent();
            intent.setClass(e0(), EntrySearchActivity.class);
            // Opens search without a transition animation.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            n0(intent);
            return true;
        } else if (item.getItemId() == R.id.action_toggle_layout) {
            // Cycles the layout compact → staggered_grid → grid → large → compact; an unknown
            // stored value is left unchanged, yet the item still counts as handled.
            String layoutType = AppPreferences.getEntryLayoutType(e0());
            if ("layout_type_compact".equals(layoutType)) {
                AppPreferences.setEntryLayoutType(e0(), "layout_type_staggered_grid");
            } else if ("layout_type_staggered_grid".equals(layoutType)) {
                AppPreferences.setEntryLayoutType(e0(), "layout_type_grid");
            } else if ("layout_type_grid".equals(layoutType)) {
                AppPreferences.setEntryLayoutType(e0(), "layout_type_large");
            } else if ("layout_type_large".equals(layoutType)) {
                AppPreferences.setEntryLayoutType(e0(), "layout_type_compact");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMenuClosed(Menu menu) {

    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {

    }

    @Override
    public void onPrepareMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            // The search item's visibility comes only from the remote flag.
            boolean isVisible = RemoteConfigStore.getInstance().getBoolean("is_show_feed_search_button");
            item.setVisible(isVisible);
        }

        MenuItem toggleItem = menu.findItem(R.id.action_toggle_layout);
        if (toggleItem != null) {
            boolean isVisible = RemoteConfigStore.getInstance().getBoolean("is_enable_layout_toggle");
            // The icon shows the layout that the next tap will switch to; for example, a compact
            // layout shows the staggered-grid icon.
            String layoutType = AppPreferences.getEntryLayoutType(e0());
            if ("layout_type_compact".equals(layoutType)) {
                toggleItem.setIcon(R.drawable.ic_layout_stag_grid);
            } else if ("layout_type_staggered_grid".equals(layoutType)) {
                toggleItem.setIcon(R.drawable.ic_layout_grid);
            } else if ("layout_type_grid".equals(layoutType)) {
                toggleItem.setIcon(R.drawable.ic_layout_large);
            } else if ("layout_type_large".equals(layoutType)) {
                toggleItem.setIcon(R.drawable.ic_layout_list);
            }
            // Tints the icon after it is chosen, so each new icon gets the tint.
            AppUtils.tintMenuIcon(e0(), toggleItem);
            toggleItem.setVisible(isVisible);
        }
    }

    /**
     * Of the three callbacks, only a() acts: it records the toolbar click in AppPreferences.
     */
    public final TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
        @Override
        public final void b(TabLayout.Tab tab) {

        }

        @Override
        public final void c() {

        }

        @Override
        public final void a() {
            Context context = TabHostFragment.this.e0();
            AppPreferences.markToolbarClicked(context);
        }
    };

}
