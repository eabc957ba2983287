/*
 * Hosts the media module's tab bar and pager, and keeps the tabs in step with the module JSON
 * version stored in preferences. The version is read when the fragment is created, saved and
 * restored with instance state, and compared again on resume. A mismatch triggers refreshVersion,
 * which runs a TaskRunner on a single-thread executor. When the view is created, it also starts a
 * one-time WorkManager job for search kinds and registers itself as a menu provider. Toolbar menu
 * actions may first show an interstitial, with the chosen item held in pendingMenuItem until
 * handleMenuItem runs.
 */
package app.mav;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.material.tabs.TabLayout;
import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.service.modules.youtube.YoutubeKindDetailWorker;
import com.valtatec.app.ui.activities.MyMainActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPostListSavedActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPostListSearchActivity;
import com.valtatec.app.ui.activities.youtube.YoutubeSearchActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;

import dispatch.DispatchRunnable;
import app.entry.PrefsChangeListener;
import tasks.TaskRunner;
import app.ui.share.OptionsDialogFragment;
import youtube.YoutubeListFragment;

import analytics.AnalyticsHelper;
import helpers.ViewInflater;

/**
 * Tab host fragment that also supplies the toolbar menu for the module screens.
 */
public class MavTabsFragment extends Fragment implements MenuProvider {

    public static final int NONE = 0;

    // *********
    // ** AndroidX
    // *********
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    // *********
    // ** Others
    // *********
    public String mavJsonVersion;
    // *********
    // ** Variables
    // *********
    public boolean needsRefresh;
    // It needs pending menu item in order to perform an interstitial, and then go back to access the pending menu item.
    public MenuItem pendingMenuItem = null;

    // *********
    // ** Interfaces
    // *********
    public final PrefsChangeListener refreshTask = new PrefsChangeListener(5, this);
    /**
     * Only a() does work, recording a toolbar click in preferences; the other two callbacks are
     * empty.
     */
    public final TabLayout.d_2 tabListener = new TabLayout.d_2() {
        @Override
        public void b(TabLayout.Tab tab) {

        }

        @Override
        public void a() {
            AppPreferences.markToolbarClicked(e0());
        }

        @Override
        public void c() {

        }
    }; // end:anonymous
    // *********
    // ** Android
    // *********

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // Takes the initial snapshot of the stored JSON version. V compares against this snapshot
        // to detect a changed module set.
        mavJsonVersion = AppPreferences.getModuleMavJsonVersion(e0());
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. All binding happens once the view exists.
        View root = inflater.inflate(R.layout.fragment_tab_viewpager, container, false);
        return root;
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        // binding
        viewPager = view.findViewById(R.id.viewPager2);
        tabLayout = view.findViewById(R.id.tabs);
        // LIGHT|DARK Shadow
        boolean isLightTheme = (AppPreferences.getThemeApp(e0())).equals("LIGHT");
        View shadowView = view.findViewById(R.id.tabShadow);
        int tabShadow = (isLightTheme ? View.VISIBLE : View.GONE);
        shadowView.setVisibility(tabShadow);

        // reduce the ViewPager2 drag sensitivity
        if (RemoteConfig.isReduceVpDragSensitivity()) {
            // Reads an int field from the pager's inner RecyclerView through reflection and writes
            // it back four times larger, so 8 becomes 32. Any reflection failure leaves the value
            // unchanged.
            try {
                // find the RecyclerView (below viewpager2)
                Field RecyclerViewField = ViewPager2.class.getDeclaredField("j");
                Field touchSlopField = null;
                RecyclerViewField.setAccessible(true);

                RecyclerView mRecyclerView = (RecyclerView) RecyclerViewField.get(viewPager);
                // change default "touchSlop" value before inner recyclerview
                touchSlopField = RecyclerView.class.getDeclaredField("V");
                int touchSlop;
                touchSlopField.setAccessible(true);
                touchSlop = (int) touchSlopField.get(mRecyclerView);
                touchSlopField.set(mRecyclerView, touchSlop * 4);
            } catch (Exception e) {
                // keep the default sensitivity
            }
        }

        // TabLayout
        tabLayout.a(tabListener);
        // youtube scopes (first)
        if (ViewInflater.getBoolean(e0(), 0, "is_youtube_kinds_updated", false) == false) {
            // The flag is written before the work is enqueued, so the search-kinds job is
            // requested only the first time this check finds the flag unset.
            Context context = e0();
            SharedPreferences manager = context.getSharedPreferences(PreferenceManager.a(context), Context.MODE_PRIVATE);
            manager.edit().putBoolean("is_youtube_kinds_updated", true).apply();
            // Pre-save youtube search kinds
            Context workContext = e0();
            HashMap<String, Object> inputValues = new HashMap<>();
            Data inputData = new Data(inputValues);
            Data.e(inputData);
            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(YoutubeKindDetailWorker.class);
            builder.b.e = inputData;
            OneTimeWorkRequest request = (OneTimeWorkRequest) builder.b();
            // The unique name with ExistingWorkPolicy.KEEP means a second request, made while
            // "kind_update_work" is still pending or running, leaves the existing work in place.
            WorkManagerImpl.getInstance(workContext).a("kind_update_work", ExistingWorkPolicy.KEEP, request).p();
        } // end:youtube scopes
        // Starts loading the tabs for the current version as soon as the view exists.
        refreshVersion();
        //** Menu
        c0().E(this, D());
    } // end:onViewCreated()

    // Store version
    @Override
    public void W(Bundle outState) {
        // Saved under the key that a0 reads back, so the snapshot survives recreation and the
        // resume-time comparison stays meaningful.
        outState.putString("module_mav_json_version", mavJsonVersion);
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        F = true;
        if (savedInstanceState != null) {
            // A missing key yields null, and V then skips the version comparison.
            mavJsonVersion = savedInstanceState.getString("module_mav_json_version");
        }
    }

    @Override
    public void T() {
        F = true;
        // Marks that a module refresh is due the next time V runs.
        needsRefresh = true;
    }

    @Override
    public void V() {
        F = true;
        // Registers refreshTask for preference changes. P unregisters the same instance.
        AppPreferences.registerPreferenceListener(e0(), refreshTask);
        //** Analytics
        AnalyticsHelper.logEvent(e0(), "MAV_MODULE", "n");
        // (if version diff) [RefreshVersion]
        if (mavJsonVersion != null) {
            String savedVersion = AppPreferences.getModuleMavJsonVersion(e0());
            // The stored version is compared with the snapshot. On a mismatch the snapshot is
            // updated before refreshVersion runs, so the same change is not handled twice.
            if (!savedVersion.equals(mavJsonVersion)) {
                // store
                mavJsonVersion = savedVersion;
                refreshVersion();
            }
        }
        // Refresh Modules
        if (needsRefresh) {
            // The task is submitted only while G() is true and m is false on the referenced
            // fragment. Any exception skips the refresh without affecting the rest of resume.
            WeakFragmentRef ref = new WeakFragmentRef(this);
            try {
                MavTabsFragment that = ref.ref.get();
                if (that != null && that.G() && !that.m) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Executors.newFixedThreadPool(3);
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Task
                    executor.execute(new DispatchRunnable(ref, 11, that));
                    // shutdown lets the already submitted task finish, then ends the executor's
                    // thread. No further tasks can be submitted to it.
                    executor.shutdown();
                }
            } catch (Exception ex) {
                // refresh skipped
            }
        }
    } // end:onResume()

    @Override
    public void X() {
        F = true;
        // Expands the app bar through the hosting MyMainActivity.
        MyMainActivity act = ((MyMainActivity) c0());
        act.expandAppBar();
    }

    @Override
    public void P() {
        if (tabLayout != null) {
            // Removes the listener added in Z and drops the tab layout reference, then unregisters
            // the preference listener.
            tabLayout.l(tabListener);
            tabLayout = null;
        }
        AppPreferences.unregisterPreferenceListener(e0(), refreshTask);
        F = true;
    }

    // *********
    // ** Implements
    // *********

    @Override
    public void n(Menu menu, MenuInflater menuInflater) {

    }

    @Override
    public void l(Menu menu) {

    }

    @Override
    public void o(Menu menu) {
        // Toggle (List/Grid)
        MenuItem menuItem = menu.findItem(R.id.action_toggle_layout);
        if (menuItem != null) {
            // The list/grid toggle is always hidden on this screen.
            menuItem.setVisible(false);
        }
        //** Favorite(s)/Saved
        MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
        if (favoriteItem != null) {
            Context context = e0();
            // The favorites item is visible only when the "has_saved_mav" flag in the default
            // shared preferences is true; the default is false.
            boolean hasSavedMav = context.getSharedPreferences(PreferenceManager.a(context), Context.MODE_PRIVATE)
                    .getBoolean("has_saved_mav", false);
            favoriteItem.setVisible(hasSavedMav);
        }
        // menu-send
        MenuItem sendItem = menu.findItem(R.id.menu_send);
        if (sendItem != null) {
            // The send item is shown only when remote config supplies a non-empty contact email.
            boolean isVisible = !TextUtils.isEmpty(RemoteConfig.contactEmail());
            sendItem.setVisible(isVisible);
        }
    }

    @Override
    public boolean g(MenuItem item) {
        // The terms item opens a dialog at once and returns true. Every other item goes through
        // the interstitial path below.
        if (item.getItemId() == R.id.menu_youtube_terms) {
            // Show Dialog
            OptionsDialogFragment dialog = OptionsDialogFragment.newInstance(false);
            dialog.t0(u(), "legalDocsFragment");
            return true;
        }
        // The item is stored first, so that after an interstitial it is still available to
        // handleMenuItem.
        pendingMenuItem = item;
        if (((MyMainActivity) c0()).isInterstitialReady()) {
            ((MyMainActivity) c0()).showInterstitial(c0());
        } else {
            // It would be safe item is not null
            handleMenuItem(pendingMenuItem);
        }
        // Returns false even when the item was handled here.
        return false;
    } // end:onMenuItemSelected()

    // *********
    // ** Helpers
    // *********
    public void handleMenuItem(MenuItem item) {
        // Search opens the YouTube search screen only when the pager's current page is a
        // YoutubeListFragment. With no adapter, zero pages or any lookup error, the module's own
        // search screen opens instead.
        if (item.getItemId() == R.id.action_search) {
            boolean showYoutubeSearch = false;
            try {
                TabPagerAdapter mMavTabPagerAdapter = (TabPagerAdapter) viewPager.getAdapter();
                if (mMavTabPagerAdapter != null && mMavTabPagerAdapter.f() > 0) {
                    int index = viewPager.getCurrentItem();
                    // The pager position indexes directly into the adapter's fragment list, which
                    // A(position) also uses to create pages.
                    showYoutubeSearch = mMavTabPagerAdapter.fragments.get(index) instanceof YoutubeListFragment;
                }
            } catch (Exception ignore) { }
            if (showYoutubeSearch) {
                Bundle bundle = new Bundle();
                FragmentActivity val = c0();
                try {
                    // intent
                    Intent youtubeActivity = new Intent();
                    // bundle
                    youtubeActivity.putExtra("i_bundle", bundle);
                    youtubeActivity.setClass(val.getApplicationContext(), YoutubeSearchActivity.class);
                    youtubeActivity.setFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    val.startActivity(youtubeActivity);
                } catch (Exception e) {
                    // the search screen is not opened
                }
            } else {
                // Both screens are started with FLAG_ACTIVITY_NO_ANIMATION.
                Intent audioPostSearchActivity = new Intent();
                // We need to specify the name of the activity
                audioPostSearchActivity.setClass(e0(), MavPostListSearchActivity.class);
                audioPostSearchActivity.setFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION);
                c0().startActivity(audioPostSearchActivity);
            }
        } else if (item.getItemId() == R.id.action_favorite) {
            Intent activityIntent = new Intent();
            activityIntent.setClass(e0(), MavPostListSavedActivity.class);
            activityIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION);
            c0().startActivity(activityIntent);
        } else if (item.getItemId() == R.id.menu_send) {
            String itemSubject = B(R.string.send);
            // With strings "Send", "Video" and "Audio" the subject becomes "Send — [Video |
            // Audio]". When an app name exists, it is lowercased with Locale.US, turned into a
            // slug and appended in brackets.
            itemSubject = String.format("%s — [%s | %s]", itemSubject, B(R.string.title_video), B(R.string.title_audio));
            String localAppName = AppUtils.getAppName(e0());
            if (!TextUtils.isEmpty(localAppName)) {
                localAppName = localAppName.toLowerCase(Locale.US);
                itemSubject = String.format("%s [%s]", itemSubject, AppUtils.toSlug(localAppName));
            }
            String email = RemoteConfig.contactEmail();
            String format = null;
            // Hands the subject and the remote contact email to AppUtils.shareContent with a null
            // format.
            AppUtils.shareContent(c0(), itemSubject, format, email); // Send (Share)
        }
        // reset item (required)
        pendingMenuItem = null;
    } // end:handleMenuItem()

    /**
     * Returns false for a null fragment, when G() is false, when m is true, or when the database
     * query throws. Otherwise it reports whether the saved DAO returns at least one row. The query
     * runs on the calling thread.
     */
    public static boolean hasSavedPosts(MavTabsFragment self) {
        if (self == null || !self.G() || self.m) return false;
        try {
            Context context = self.c0(); // MainActivity
            MyApplication app = ((MyApplication) context.getApplicationContext());
            List posts = ((AppDatabase) app.getAppContainer().database).savedMavDao().getAll();
            return posts != null && !posts.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public void refreshVersion() {
        // Follows the same guard and single-thread executor pattern as the refresh in V, but
        // submits a TaskRunner with code 19.
        WeakTabsRef ref = new WeakTabsRef(this);
        try {
            MavTabsFragment that = ref.ref.get();
            if (that == null || !that.G() || that.m) return;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Executors.newFixedThreadPool(3);
            Handler handler = new Handler(Looper.getMainLooper());
            // Task
            executor.execute(new TaskRunner(ref, 19, that));
            executor.shutdown();
        } catch (Exception ex) {
            // refresh skipped
        }
    }

    // *********
    // ** Interfaces
    // *********
    public static final class WeakTabsRef {
        /**
         * Holds the fragment only weakly, so a fragment that is gone yields null from get().
         */
        public final WeakReference<MavTabsFragment> ref;

        public WeakTabsRef(MavTabsFragment f) {
            ref = new WeakReference<>(f);
        }
    }

    public static final class WeakFragmentRef {
        public final WeakReference<MavTabsFragment> ref;

        public WeakFragmentRef(MavTabsFragment f) {
            ref = new WeakReference<>(f);
        }
    }

    // *********
    // ** Static
    // *********

    public static final class TabPagerAdapter extends FragmentStateAdapter {
        /**
         * The one list that backs both page creation and the page count; pages appear in the order
         * addFragment is called.
         */
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(MavTabsFragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment A(int position) {
            // Returns the stored fragment instance for the position; it is not a newly created
            // one.
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public int f() {
            return fragments.size();
        }

    } // end:static
} // end:class
