/*
 * Hosts the module's tab pager and its menu. Z sets the tab shadow by theme, can multiply a
 * pager-internal int field by 4 through reflection, attaches tabListener and starts
 * loadModuleJson, which runs DispatchTask on a one-off single-thread executor. M snapshots the
 * module JSON version from preferences, and a0 replaces it from saved state. V compares that
 * snapshot with the current preference and reloads on change; once T has set needsReload, V also
 * runs TaskRunnable the same way. Menu clicks go through g, which defers to an interstitial when
 * one is ready.
 */
package app.ui.mub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPostListSavedActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPostListSearchActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.RemoteConfig;
import analytics.AnalyticsHelper;
import app.listeners.FeedPrefListener;
import app.tasks.TaskRunnable;
import app.support.DispatchTask;

public class MubTabsFragment extends Fragment
        implements MenuProvider {

    public static final int MAX_TAB_THREADS = 0;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public String moduleJsonVersion;
    /**
     * Set by T and read by V.
     */
    public boolean needsReload;
    // menu pending click
    public MenuItem pendingMenuItem = null;
    //// Listeners
    public final FeedPrefListener refreshTask = new FeedPrefListener(this, 7);
    /**
     * Only a() acts, recording a toolbar click in preferences; b and c do nothing.
     */
    public final TabLayout.d_2 tabListener = new TabLayout.d_2() {
        @Override
        public final void b(final TabLayout.Tab tab) {
        }

        @Override
        public final void a() {
            AppPreferences.markToolbarClicked(MubTabsFragment.this.e0());
        }

        @Override
        public final void c() {
        }
    };

    /**
     * True only when the fragment is non-null, G() is true, m is false and loadAll returns a
     * non-empty list. Any exception, including a failed cast of the application context to
     * MyApplication, yields false. loadAll runs on the calling thread.
     */
    public static boolean hasSavedContent(MubTabsFragment df) {
        try {
            if (df != null && df.G() && !df.m) {
                final Context appContext = df.c0().getApplicationContext();
                final List savedPosts = ((AppDatabase) ((MyApplication) appContext)
                        .getDataProvider().database).savedMubDao().loadAll();
                if (savedPosts != null && !savedPosts.isEmpty()) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // Baseline against which V detects a changed module JSON version.
        moduleJsonVersion = AppPreferences.getModuleMubJsonVersion(e0());
    }

    @Override
    public final void P() {
        // tabLayout is nulled after the listener is removed, so a second P skips this block.
        if (tabLayout != null) {
            tabLayout.l(tabListener);
            tabLayout = null;
        }
        AppPreferences.unregisterPreferenceListener(e0(), refreshTask);
        super.P();
    }

    @Override
    public final void T() {
        // Makes the next V run the background reload task.
        needsReload = true;
        super.T();
    }

    @Override
    public final void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), refreshTask);
        AnalyticsHelper.trackEvent(e0(), "LIVE_TV_MODULE", "n");

        //// re-check if the module json version changed and reload
        if (moduleJsonVersion != null) {
            String currentVersion = AppPreferences.getModuleMubJsonVersion(e0());
            if (!currentVersion.equals(moduleJsonVersion)) {
                // update saved module json version
                moduleJsonVersion = currentVersion;
                loadModuleJson();
            }
        }

        if (needsReload) {
            ModuleFragmentRef fragmentReference = new ModuleFragmentRef(this);
            try {
                final Fragment df = fragmentReference.reference.get();
                if (df != null && df.G() && !df.m) {
                    // Each call makes a new single-thread executor; shutdown lets the queued
                    // TaskRunnable finish and then lets the thread end.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Executors.newFixedThreadPool(3);
                    new Handler(Looper.getMainLooper());

                    executor.execute(new TaskRunnable(fragmentReference, 13, df));
                    executor.shutdown();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void W(Bundle outState) {
        // Read back by a0 under the same key.
        outState.putString("module_mub_json_version", moduleJsonVersion);
    }

    @Override
    public final View N(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_viewpager, container, false);
    }

    @Override
    public final void X() {
        // Casts the host activity to MyMainActivity, so any other host throws ClassCastException
        // here.
        super.X();
        ((MyMainActivity) c0()).expandAppBar();
    }

    @Override
    public final void Z(Bundle savedInstanceState, View rootView) {
        viewPager = rootView.findViewById(R.id.viewPager2);
        tabLayout = rootView.findViewById(R.id.tabs);

        // tab shadow only in light theme
        boolean lightTheme = AppPreferences.getThemeApp(e0()).equals("LIGHT");
        View tabShadow = rootView.findViewById(R.id.tabShadow);
        tabShadow.setVisibility(lightTheme ? View.VISIBLE : View.GONE);

        // reduce view pager drag sensitivity
        if (RemoteConfig.isReduceVpDragSensitivity()) {
            try {
                // The RecyclerView in ViewPager2's private field j has its int field V multiplied
                // by 4, e.g. 8 becomes 32. Any reflection failure is ignored and the value stays
                // as it was.
                Field f = ViewPager2.class.getDeclaredField("j");
                f.setAccessible(true);
                RecyclerView recyclerView = (RecyclerView) f.get(viewPager);
                Field touchSlopField = RecyclerView.class.getDeclaredField("V");
                touchSlopField.setAccessible(true);
                int touchSlop = (int) touchSlopField.get(recyclerView);
                touchSlopField.set(recyclerView, touchSlop * 4);
            } catch (Exception ignored) {
            }
        }

        // Added here and removed in P.
        tabLayout.a(tabListener);

        // load module tabs
        loadModuleJson();

        c0().E(this, D());
    }

    @Override
    public final void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        // When saved state exists its version replaces the one M read, so V compares against the
        // saved one.
        if (savedInstanceState != null) {
            // get saved module_json_version
            moduleJsonVersion = savedInstanceState
                    .getString("module_mub_json_version");
        }
    }

    /**
     * Weak reference to the fragment.
     */
    public static final class ModuleFragmentRef {
        /**
         * get() returns null once the fragment is collected, which V checks before starting the
         * task.
         */
        public final WeakReference<MubTabsFragment> reference;

        public ModuleFragmentRef(MubTabsFragment df) {
            reference = new WeakReference<>(df);
        }

    }

    /**
     * Pager adapter backed by a plain list: A returns the fragment at that position and f the list
     * size, so positions must stay below the number of added fragments.
     */
    public static final class TabsPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public TabsPagerAdapter(MubTabsFragment fragment) {
            super(fragment);
        }

        @Override
        public final Fragment A(int position) {
            return fragments.get(position);
        }

        @Override
        public final int f() {
            return fragments.size();
        }

        public final void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }

    @Override
    public final void l(Menu menu) {

    }

    @Override
    public final void o(Menu menu) {

        // The layout toggle is always hidden on this screen.
        MenuItem action_toggle_layout = menu.findItem(R.id.action_toggle_layout);
        if (action_toggle_layout != null) action_toggle_layout.setVisible(false);

        MenuItem favoritesItem = menu.findItem(R.id.action_favorite);
        if (favoritesItem != null) {
            Context context = e0();
            SharedPreferences sharedPref = context.getSharedPreferences(
                    PreferenceManager.a(context), Context.MODE_PRIVATE);
            // Favorites show only when "has_saved_mub" is true in the preferences file named by
            // PreferenceManager.a; an absent key means hidden.
            boolean hasSubscriptions = sharedPref.getBoolean("has_saved_mub", false);
            favoritesItem.setVisible(hasSubscriptions);
        }

    }

    @Override
    public final void n(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public final boolean g(MenuItem menuItem) {
        // save pending clicked menu Item
        pendingMenuItem = menuItem;
        // When an interstitial is ready, the item stays in pendingMenuItem rather than being
        // handled here; otherwise it is handled at once. g returns false in both cases.
        if (((MyMainActivity) c0()).isInterstitialReady()) {
            ((MyMainActivity) c0()).showInterstitial(c0());
        } else {
            handleMenuItem(pendingMenuItem);
        }
        return false;
    }

    /**
     * Search and favorite open their activities without transition animation; any other item does
     * nothing but still clears pendingMenuItem.
     */
    public final void handleMenuItem(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_search) {
            Intent i = new Intent();
            i.setClass(e0(), MubPostListSearchActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            c0().startActivity(i);
        } else if (menuItem.getItemId() == R.id.action_favorite) {
            Intent i = new Intent();
            i.setClass(e0(), MubPostListSavedActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            c0().startActivity(i);
        }
        pendingMenuItem = null;
    }

    /**
     * Same one-shot executor pattern as V, here with DispatchTask and a TabsFragmentRef. It runs
     * only while the fragment is non-null, G() is true and m is false, and any exception is
     * swallowed.
     */
    public final void loadModuleJson() {
        TabsFragmentRef fragmentReference = new TabsFragmentRef(this);
        try {
            final Fragment df = fragmentReference.reference.get();
            if (df != null && df.G() && !df.m) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Executors.newFixedThreadPool(3);
                new Handler(Looper.getMainLooper());

                executor.execute(new DispatchTask(fragmentReference, 12, df));
                executor.shutdown();
            }
        } catch (Exception e) {
        }
    }

    public static final class TabsFragmentRef {

        /**
         * Read by loadModuleJson, which proceeds only when get() is non-null.
         */
        public final WeakReference<MubTabsFragment> reference;

        public TabsFragmentRef(MubTabsFragment df) {
            reference = new WeakReference<>(df);
        }

    }

}
