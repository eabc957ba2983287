/*
 * Hosts tabbed mic modules in a ViewPager2 with a TabLayout, and contributes to the options menu.
 * It reads the module JSON version in onCreate and keeps it across saved state. On resume it
 * compares that version with the stored one and reruns loadModules when they differ. loadModules
 * and the resume-time task each run on a new single-thread executor and reach the fragment only
 * through a weak reference. Search and saved-items menu actions may wait behind an interstitial
 * ad, with the chosen item held in pendingMenuItem.
 */
package app.mic;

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
import com.valtatec.app.ui.activities.modules.mic.TelraLixListSavedActivity;
import com.valtatec.app.ui.activities.modules.mic.TelraLixListSearchActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.RemoteConfig;

import analytics.AnalyticsHelper;

import app.dispatch2.TaskRunner;
import app.support.DispatchTask;
import app.webplayer.PrefChangeListener;

public class MicTabFragment extends Fragment implements MenuProvider {

    public static final int displayType;
    static {
        displayType = 0;
    }

    /**
     * Compared with the stored version in onResume. Restoring from saved state without this key
     * sets it to null, and a null value skips that comparison.
     */
    public String moduleJsonVersion;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Set in onMenuItemSelected and cleared by handleMenuAction. It stays set when an interstitial
     * is shown instead.
     */
    public MenuItem pendingMenuItem = null;
    /**
     * Set on every pause and read in onResume to decide whether to start the background
     * DispatchTask.
     */
    public boolean pendingModuleLoad;
    /**
     * Registered from onResume until onDestroyView.
     */
    public final PrefChangeListener moduleListener = new PrefChangeListener(this, 2);
    /**
     * Only a() acts, marking the toolbar as clicked; b and c do nothing. The listener is added in
     * Z and removed in onDestroyView.
     */
    public final TabLayout.d_2 tabListener = new TabLayout.d_2() {
        @Override
        public final void a() {
            AppPreferences.markToolbarClicked(e0());
        }

        @Override
        public final void b(TabLayout.g tab) {
        }

        @Override
        public final void c() {
        }
    };

    /**
     * Returns true only when the fragment is non-null, G() is true, m is false and the database's
     * mic list is non-empty. A null list or any exception, including a failed cast of the
     * application context, gives false.
     */
    public static boolean hasCachedMics(MicTabFragment fragment) {
        try {
            if (fragment != null && fragment.G() && !fragment.m) {
                MyApplication app = (MyApplication) fragment.c0().getApplicationContext();
                AppDatabase db = (AppDatabase) app.getDatabaseHolder().database;
                List mics = db.micDao().getAll();
                return mics != null && !mics.isEmpty();
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleJsonVersion = AppPreferences.getModuleMicJsonVersion(e0());
    }

    @Override
    public final void onDestroyView() {
        // The listener is removed and the reference dropped, so this fragment no longer holds the
        // destroyed view's TabLayout.
        if (tabLayout != null) {
            tabLayout.l(tabListener);
            tabLayout = null;
        }
        AppPreferences.unregisterPreferenceListener(e0(), moduleListener);
        F = true;
    }

    @Override
    public final void onPause() {
        pendingModuleLoad = true;
        F = true;
    }

    @Override
    public final void onResume() {
        F = true;
        AppPreferences.registerPreferenceListener(e0(), moduleListener);
        AnalyticsHelper.logEvent(e0(), "LIVE_SPORTS_MODULE", "n");
        // The check runs only once a version is known. If the stored version differs, the field is
        // updated before reloading, so a change from 3 to 4 causes one reload and later resumes
        // find the two equal.
        if (moduleJsonVersion != null) {
            String version = AppPreferences.getModuleMicJsonVersion(e0());
            if (!version.equals(moduleJsonVersion)) {
                moduleJsonVersion = version;
                loadModules();
            }
        }
        if (pendingModuleLoad) {
            FragmentHolder holder = new FragmentHolder(this);
            try {
                // The fragment is taken from the weak reference once, on the calling thread. The
                // task is submitted only if it passes the same G() and m checks as hasCachedMics,
                // and any exception quietly skips it.
                Fragment fragment = holder.fragmentRef.get();
                if (fragment != null && fragment.G() && !fragment.m) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Executors.newFixedThreadPool(3);
                    new Handler(Looper.getMainLooper());
                    executor.execute(new DispatchTask(holder, 11, fragment));
                    // shutdown() lets the already submitted task finish and then ends the
                    // executor, so each call uses one short-lived thread.
                    executor.shutdown();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("module_mic_json_version", moduleJsonVersion);
    }

    @Override
    public final void onStart() {
        F = true;
        ((MyMainActivity) c0()).expandAppBar();
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        viewPager = view.findViewById(R.id.viewPager2);
        tabLayout = view.findViewById(R.id.tabs);
        // Only the exact theme value "LIGHT" shows the tab shadow.
        boolean isLight = AppPreferences.getThemeApp(e0()).equals("LIGHT");
        view.findViewById(R.id.tabShadow).setVisibility(isLight ? View.VISIBLE : View.GONE);
        if (RemoteConfig.isReduceVpDragSensitivity()) {
            // Raises the inner RecyclerView's touch slop so that horizontal swipes need a longer drag.
            try {
                Field fField = ViewPager2.class.getDeclaredField("j");
                fField.setAccessible(true);
                RecyclerView recyclerView = (RecyclerView) fField.get(viewPager);
                Field touchSlopField = RecyclerView.class.getDeclaredField("V");
                touchSlopField.setAccessible(true);
                int touchSlop = (int) touchSlopField.get(recyclerView);
                // The slop is multiplied by four, so 8 pixels becomes 32. Any reflection failure
                // leaves the default slop in place.
                touchSlopField.set(recyclerView, touchSlop * 4);
            } catch (Exception ignored) {
            }
        }
        // Added each time the view is created, pairing with its removal in onDestroyView.
        tabLayout.a(tabListener);
        loadModules();
        c0().E(this, D());
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        F = true;
        if (savedInstanceState != null) {
            moduleJsonVersion = savedInstanceState.getString("module_mic_json_version");
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Always returns false, whether the item is handled now or left pending behind the
        // interstitial.
        pendingMenuItem = menuItem;
        MyMainActivity activity = (MyMainActivity) c0();
        if (activity.isInterstitialReady()) {
            ((MyMainActivity) c0()).showInterstitial(c0());
        } else {
            handleMenuAction(pendingMenuItem);
        }
        return false;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // The layout toggle is always hidden here. The favorite item shows only when
        // "has_saved_mic" is true in the default shared preferences, and it is hidden when that
        // key is absent.
        MenuItem viewItem = menu.findItem(R.id.action_toggle_layout);
        if (viewItem != null) {
            viewItem.setVisible(false);
        }
        MenuItem favItem = menu.findItem(R.id.action_favorite);
        if (favItem != null) {
            Context context = e0();
            SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
            favItem.setVisible(prefs.getBoolean("has_saved_mic", false));
        }
    }

    /**
     * Search and favorite each open their activity without a transition. Any other item id only
     * clears the pending item.
     */
    public final void handleMenuAction(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent();
            intent.setClass(e0(), TelraLixListSearchActivity.class);
            // The search screen opens without a transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            c0().startActivity(intent);
        } else if (item.getItemId() == R.id.action_favorite) {
            Intent intent = new Intent();
            intent.setClass(e0(), TelraLixListSavedActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            c0().startActivity(intent);
        }
        pendingMenuItem = null;
    }

    public final void loadModules() {
        // Uses the same pattern as the resume-time task: a weak holder, the G() and m checks, and
        // one TaskRunner on a single-thread executor. Any exception silently skips the load.
        LoadTaskHolder holder = new LoadTaskHolder(this);
        try {
            Fragment fragment = holder.fragmentRef.get();
            if (fragment != null && fragment.G() && !fragment.m) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Executors.newFixedThreadPool(3);
                new Handler(Looper.getMainLooper());
                executor.execute(new TaskRunner(holder, 12, fragment));
                executor.shutdown();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_tab_viewpager, container, false);
        return inflate;
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
    }

    public static final class FragmentHolder {

        /**
         * The weak reference does not stop the fragment from being garbage-collected while a
         * background task holds this holder.
         */
        public final WeakReference<MicTabFragment> fragmentRef;

        public FragmentHolder(MicTabFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    public static final class LoadTaskHolder {

        /**
         * Holds the fragment weakly, like FragmentHolder, for the task that loadModules starts.
         */
        public final WeakReference<MicTabFragment> fragmentRef;

        public LoadTaskHolder(MicTabFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * Pages are the fragment instances added in order by addFragment. createFragment returns the
     * stored instance rather than a new one, and a position past the end of the list throws
     * IndexOutOfBoundsException.
     */
    public static final class ModuleTabAdapter extends FragmentStateAdapter {

        public final ArrayList fragments = new ArrayList<>();

        public ModuleTabAdapter(MicTabFragment hostFragment) {
            super(hostFragment);
        }

        @Override
        public final Fragment createFragment(int position) {
            return (Fragment) fragments.get(position);
        }

        public final void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }
    }
}
