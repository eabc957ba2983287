/*
 * Hosts a tab bar and a ViewPager2 whose inner RecyclerView can be made less drag-sensitive, and
 * keeps the posts current by comparing a module JSON version kept in preferences. The version is
 * read in M, saved and restored under "module_muv_json_version", and checked in V, which reloads
 * the posts when it has changed and, once T has run, also starts a module load. Both loads run on
 * a one-shot single-thread executor, from a task that holds the fragment through a weak reference.
 * Menu selections either toggle the title preference directly or are stored in pendingMenuItem
 * and, unless an interstitial is ready to show, handled at once by handleMenuAction.
 */
package app.related;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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
import com.valtatec.app.ui.activities.modules.muv.MuvPostListSavedActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPostListSearchActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;

import analytics.AnalyticsHelper;
import app.listeners.FeedPrefListener;
import prefs.PrefsHelper;
import app.support.DispatchTask;
import app.tasks.TaskRunnable;

import r0.n_2;

@SuppressLint("NonConstantResourceId")
public class RelatedTabsFragment
        extends Fragment
        implements n_2 {

    public static final int DEFAULT_TAB = 0;
    /**
     * Registered with preferences in V and unregistered in P.
     */
    public final FeedPrefListener refreshCallback = new FeedPrefListener(this, 10);
    /**
     * Holds the item selected in g until handleMenuAction clears it, so it stays available while
     * an interstitial is shown first.
     */
    public MenuItem pendingMenuItem = null;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public String moduleJsonVersion;
    /**
     * Set in T and checked in V; nothing in this class sets it back, so after T has run each V
     * starts a ModuleLoadTask.
     */
    public boolean reloadOnResume;

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        this.moduleJsonVersion = AppPreferences.getModuleMuvJsonVersion(e0());
    }

    @Override
    public View N(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_tab_viewpager, container, false);
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        this.viewPager = view.findViewById(R.id.viewPager2);
        this.tabLayout = view.findViewById(R.id.tabs);
        // The tab shadow shows only for the "LIGHT" theme; any other theme value hides it.
        boolean isLight = AppPreferences.getThemeApp(e0()).equals("LIGHT");
        View tabShadow = view.findViewById(R.id.tabShadow);
        tabShadow.setVisibility(isLight ? View.VISIBLE : View.GONE);
        // Quadruples the pager's inner RecyclerView touch slop through reflection
        if (RemoteConfig.isReduceVpDragSensitivity()) try {
            Field recyclerViewField = ViewPager2.class.getDeclaredField("j");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewPager);
            Field touchSlopField = RecyclerView.class.getDeclaredField("V");
            touchSlopField.setAccessible(true);
            touchSlopField.set(recyclerView, ((Integer) touchSlopField.get(recyclerView)) * 4);
        } catch (Exception ignored) {}
        // Paired with the removal in P, which also drops tabLayout.
        tabLayout.a(tabSelectedListener);
        reloadPosts();

        c0().E(this, D());
    }

    @Override
    public void a0(Bundle state) {
        F = true;
        // Restored state overrides the version read in M, so V compares against the value saved in
        // W.
        if (state != null) {
            moduleJsonVersion = state.getString("module_muv_json_version");
        }
    }

    @Override
    public void W(Bundle outState) {
        outState.putString("module_muv_json_version", moduleJsonVersion);
    }

    @Override
    public void V() {
        F = true;
        AppPreferences.registerPreferenceListener(e0(), refreshCallback);
        AnalyticsHelper.logEvent(e0(), "MOVIES_MODULE", "f");

        // A null version skips the check; otherwise a change such as stored "3" and latest "4"
        // adopts "4" and reloads the posts once, so later calls compare against the new value.
        if (moduleJsonVersion != null) {
            String latestVersion = AppPreferences.getModuleMuvJsonVersion(e0());
            if (!latestVersion.equals(moduleJsonVersion)) {
                moduleJsonVersion = latestVersion;
                reloadPosts();
            }
        }

        if (reloadOnResume) {
            ModuleLoadTask task = new ModuleLoadTask(this);
            // The task holds the fragment only weakly; it is read back here and nothing runs when
            // it is gone, G() is false or m is set.
            try {
                Fragment fragment = task.fragmentRef.get();
                if (fragment != null && fragment.G() && !fragment.m) {
                    // A new single-thread executor runs this one TaskRunnable and is shut down
                    // right after, which lets the queued job finish and then ends the thread; any
                    // exception while starting it is swallowed.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Executors.newFixedThreadPool(3);
                    new Handler(Looper.getMainLooper());
                    executor.execute(new TaskRunnable(task, 14, fragment));
                    executor.shutdown();
                }
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void T() {
        reloadOnResume = true;
        F = true;
    }

    @Override
    public void P() {
        // Removes the same listener object that Z added and drops the layout reference before
        // unregistering the preference callback.
        if (tabLayout != null) {
            tabLayout.l(tabSelectedListener);
            tabLayout = null;
        }
        AppPreferences.unregisterPreferenceListener(e0(), refreshCallback);
        F = true;
    }

    @Override
    public void X() {
        // The cast requires the host activity to be a MyMainActivity; any other host throws a
        // ClassCastException here.
        F = true;
        ((MyMainActivity) c0()).expandAppBar();
    }

    public final void reloadPosts() {
        // Same one-shot executor pattern as the module load in V, but run through DispatchTask; it
        // is called from Z and again from V when the JSON version changes.
        PostsLoadTask task = new PostsLoadTask(this);
        try {
            Fragment fragment = task.fragmentRef.get();
            if (fragment != null && fragment.G() && !fragment.m) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Executors.newFixedThreadPool(3);
                new Handler(Looper.getMainLooper());
                executor.execute(new DispatchTask(task, 13, fragment));
                executor.shutdown();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Carries only a weak reference to the fragment; the work is started by DispatchTask, which
     * receives this task and the fragment.
     */
    public static final class PostsLoadTask {

        public final WeakReference<RelatedTabsFragment> fragmentRef;

        public PostsLoadTask(RelatedTabsFragment owner) {
            fragmentRef = new WeakReference<>(owner);
        }
    }

    /**
     * Counterpart of PostsLoadTask, used with TaskRunnable when V runs after T.
     */
    public static final class ModuleLoadTask {

        public final WeakReference<RelatedTabsFragment> fragmentRef;

        public ModuleLoadTask(RelatedTabsFragment owner) {
            fragmentRef = new WeakReference<>(owner);
        }
    }

    /**
     * Of the three callbacks only a() acts, recording a toolbar click in preferences; b and c are
     * empty.
     */
    public final TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {
        @Override
        public void b(TabLayout.Tab tab) {
        }

        @Override
        public void c() {
        }

        @Override
        public void a() {
            AppPreferences.markToolbarClicked(e0());
        }
    };

    @Override
    public void o(Menu menu) {
        // The layout toggle is always hidden on this screen; the favorites item shows only when
        // the "has_saved_muv" preference is true, and the request item only when a
        // "contact_email_muv" value is non-empty.
        MenuItem gridItem = menu.findItem(R.id.action_toggle_layout);
        if (gridItem != null) gridItem.setVisible(false);

        MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
        if (favoriteItem != null) {
            Context context = e0();
            boolean hasSavedPosts = context.getSharedPreferences(PreferenceManager.a(context), Context.MODE_PRIVATE)
                    .getBoolean("has_saved_muv", false);
            favoriteItem.setVisible(hasSavedPosts);
        }

        MenuItem requestItem = menu.findItem(R.id.menu_request);
        if (requestItem != null) {
            String emailSupport = ub.d_2.d().f("contact_email_muv");
            requestItem.setVisible(!TextUtils.isEmpty(emailSupport));
        }

        MenuItem toggleTitle = menu.findItem(R.id.menu_toggle_title);
        if (toggleTitle != null) {
            boolean showTitle = (RemoteConfig.isShowMuvTitle() && AppPreferences.isShowMuvTitle(e0())) ||
                    AppPreferences.isShowMuvTitle(e0());
            // The title toggle is always shown, with its check state set from the value computed
            // above.
            toggleTitle.setChecked(showTitle);
            toggleTitle.setVisible(true);
        }
    }

    @Override
    public void n(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public boolean g(MenuItem item) {
        // The title toggle writes the inverse of its current check state, so a checked item stores
        // false, and returns true without involving the interstitial.
        if (item.getItemId() == R.id.menu_toggle_title) {
            PrefsHelper.putBoolean(e0(), 0,
                    "is_show_muv_title", !item.isChecked());
            return true;
        }
        // Any other item is stored first so it is still available if the interstitial is shown
        // instead of handling it now; both paths return false.
        pendingMenuItem = item;
        MyMainActivity mainActivity = (MyMainActivity) c0();
        if (mainActivity.isInterstitialReady())
            mainActivity.showInterstitial(c0());
        else handleMenuAction(pendingMenuItem);
        return false;
    }

    @Override
    public void l(Menu menu) {
    }

    public void handleMenuAction(MenuItem item) {
        // The search and saved-post screens open with no transition animation.
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent();
            intent.setClass(e0(), MuvPostListSearchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            c0().startActivity(intent);
        } else if (item.getItemId() == R.id.action_favorite) {
            Intent intent = new Intent();
            intent.setClass(e0(), MuvPostListSavedActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            c0().startActivity(intent);
        } else if (item.getItemId() == R.id.menu_request) {
            // The subject names the module title, or two titles when isSearchMuvAndTamWeb is true,
            // and gets the lower-cased, formatTag-processed device model appended in brackets when
            // a model is known.
            String emailSubject = String.format("%s — [%s]",
                    B(R.string.request), B(R.string.title_muv));
            if (RemoteConfig.isSearchMuvAndTamWeb())
                emailSubject = String.format("%s — [%s | %s]",
                        B(R.string.request),
                        B(R.string.title_muv), B(R.string.title_tam));
            String model = AppUtils.getDeviceModel(e0());
            if (!TextUtils.isEmpty(model)) {
                model = model.toLowerCase(Locale.US);
                model = AppUtils.formatTag(model);
                emailSubject = String.format("%s [%s]", emailSubject, model);
            }
            String emailSupport = ub.d_2.d().f("contact_email_muv");
            AppUtils.sendEmail(c0(), emailSubject, null, emailSupport);
        }
        // Cleared for every item, including one that no branch matches.
        pendingMenuItem = null;
    }

    /**
     * Returns true only when the fragment exists, G() is true, m is false and the saved-post DAO
     * returns a non-empty list; a null list or any exception gives false, and the query runs on
     * the calling thread.
     */
    public static boolean hasSavedPosts(RelatedTabsFragment fragment) {
        try {
            if (fragment == null) return false;
            if (!fragment.G() || fragment.m) return false;
            MyApplication myApplication = (MyApplication) fragment.c0().getApplicationContext();
            AppDatabase db = (AppDatabase) myApplication.getDatabaseHolder().database;
            List posts = db.savedMuvDao().getAll();
            if (posts != null && !posts.isEmpty())
                return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Serves pager pages straight from tabFragments: A returns the entry at a position and f
     * returns the list size, so while the list is empty the pager has no pages.
     */
    public static final class TabPagerAdapter extends FragmentStateAdapter {
        public final ArrayList tabFragments;

        public TabPagerAdapter(RelatedTabsFragment fa) {
            super(fa);
            this.tabFragments = new ArrayList<>();
        }

        @Override
        public Fragment A(int position) {
            return (Fragment) tabFragments.get(position);
        }

        @Override
        public int f() {
            return tabFragments.size();
        }
    }
}
