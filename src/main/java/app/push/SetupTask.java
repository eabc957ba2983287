/*
 * Runs one of three deferred jobs chosen by kind, and gives the payload, data and flag fields a
 * different meaning for each. Kind 0, built with the Context constructor, marks the notification
 * proxy as initialized in the com.google.firebase.messaging preferences and calls into the
 * notification manager, then always completes its TaskCompletionSource. Kind 1 fills a
 * MubTabsFragment pager from ExtraEntity modules, and any other kind fills a RelatedTabsFragment
 * pager from MuvModule modules. Each tab job builds a page list and a matching title list,
 * installs the adapter, attaches a TabLayoutMediator, then sets tab bar visibility and the opening
 * page.
 */
package app.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.o0_2;
import androidx.fragment.app.q;
import androidx.lifecycle.z_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valtatec.app.R;

import app.model2.ExtraEntity;
import app.model2.MuvModule;
import app.related.MuvRecentFragment;
import app.related.NewReleaseFragment;
import app.related.RelatedTabsFragment;
import app.ui.mub.MubPostListFragment;
import app.ui.mub.MubTabsFragment;
import app.ui.mub.PlaylistFragment;
import app.ui.mub.RecentMubFragment;
import app.ui.mub.TabTitleBinder;
import app.ui.mub.ToolbarListFragment;
import app.ui.share.DummyFragment;

import java.util.ArrayList;
import java.util.List;

public final class SetupTask implements Runnable {
    // 0: notification delegate setup, 1: music tabs, otherwise: related tabs
    public final int kind;
    /**
     * Holds a Context for kind 0, a MubTabsFragment.TabsFragmentRef for kind 1 and a
     * RelatedTabsFragment.PostsLoadTask otherwise. run casts it before any try block, so a
     * mismatched type throws ClassCastException.
     */
    public final Object payload;
    /**
     * For kind 0 it picks which notification-manager call runs. For the tab kinds, true puts a
     * recently watched page first.
     */
    public final boolean flag;
    /**
     * A TaskCompletionSource for kind 0; otherwise the module list, possibly null or empty, that
     * becomes the tab pages.
     */
    public final Object data;

    /**
     * Meant for the tab jobs, so kind should be 1 or any value other than 0, since kind 0 casts
     * the view to Context.
     */
    public SetupTask(Object view, List items, boolean hasRecent, int kind) {
        this.kind = kind;
        this.payload = view;
        this.data = items;
        this.flag = hasRecent;
    }

    /**
     * Always sets kind 0, so run treats context as the payload and source as the completion to
     * signal.
     */
    public SetupTask(Context context, boolean flag, TaskCompletionSource source) {
        this.kind = 0;
        this.payload = context;
        this.flag = flag;
        this.data = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.payload;
                TaskCompletionSource source = (TaskCompletionSource) this.data;
                try {
                    int sameUid;
                    // The preference and notification work runs only when the calling uid equals
                    // this app's uid. Otherwise an error with the package name is logged and
                    // nothing is changed.
                    if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        sameUid = 1;
                    } else {
                        sameUid = 0;
                    }
                    if (sameUid == 0) {
                        String message = String.valueOf(context.getPackageName());
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + message);
                    } else {
                        Context prefsContext;
                        SharedPreferences.Editor edit;
                        // Uses the application context for the preferences, or the given context
                        // when getApplicationContext returns null.
                        Context applicationContext = context.getApplicationContext();
                        if (applicationContext == null) {
                            prefsContext = context;
                        } else {
                            prefsContext = applicationContext;
                        }
                        edit = prefsContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
                        // apply writes asynchronously, so the flag may not be on disk yet when the
                        // task completes.
                        edit.putBoolean("proxy_notification_initialized", true).apply();
                        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                        // When flag is true, z_2.b receives the manager unconditionally. When flag
                        // is false, o0_2.g runs only if the current delegate is exactly
                        // com.google.android.gms, so any other delegate is left alone.
                        if (this.flag) {
                            z_2.b(notificationManager);
                        } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                            o0_2.g(notificationManager);
                        }
                    }
                } finally {
                    // Runs even when the uid check fails or a call throws, so anyone waiting on
                    // the task sees it complete with a null result. trySetResult does not throw if
                    // the task is already complete.
                    source.trySetResult(null);
                }
                break;
            }
            case 1: {
                MubTabsFragment.TabsFragmentRef ref = (MubTabsFragment.TabsFragmentRef) this.payload;
                final List value = (List) this.data;
                final boolean b = this.flag;
                // Exceptions from here on are caught and ignored, so a failure midway leaves in
                // place whatever was already applied to the pager and tab bar.
                try {
                    // Proceeds only while the referenced fragment exists, G() is true and m is
                    // false; otherwise the pager stays unchanged.
                    final MubTabsFragment fragment = ref.reference.get();
                    if (fragment != null) {
                        if (fragment.G()) {
                            if (!fragment.m) {
                                // Titles are appended in step with each addFragment call, so title
                                // i stays paired with page i when the list is handed to
                                // TabTitleBinder.
                                final ArrayList list = new ArrayList<>();
                                final MubTabsFragment.TabsPagerAdapter tabsPagerAdapter = new MubTabsFragment.TabsPagerAdapter(fragment);
                                String recentTitle = fragment.B(R.string.recent_watched);
                                if (b) {
                                    tabsPagerAdapter.addFragment(new RecentMubFragment());
                                    list.add(recentTitle);
                                }
                                if (value != null) {
                                    if (!value.isEmpty()) {
                                        for (ExtraEntity extraEntity : (List<ExtraEntity>) value) {
                                            String dropdown = extraEntity.subtitle;
                                            String tabTitle;
                                            // A module with a null or empty subtitle produces
                                            // neither a page nor a title.
                                            if (TextUtils.isEmpty(dropdown)) {
                                                continue;
                                            }
                                            else {
                                                // Known subtitles match ignoring case and are
                                                // replaced by string resources; Most Popular and
                                                // Most Wanted both use title_most_popular, and any
                                                // other subtitle is shown as given. Example: latest
                                                // becomes title_latest, while Sports stays Sports.
                                                if (dropdown.equalsIgnoreCase("For You")) {
                                                    tabTitle = fragment.B(R.string.title_for_you);
                                                }
                                                else if (dropdown.equalsIgnoreCase("Latest")) {
                                                    tabTitle = fragment.B(R.string.title_latest);
                                                }
                                                else if (dropdown.equalsIgnoreCase("Movies")) {
                                                    tabTitle = fragment.B(R.string.title_muv);
                                                }
                                                else if (dropdown.equalsIgnoreCase("TV Shows")) {
                                                    tabTitle = fragment.B(R.string.title_tam);
                                                }
                                                else if (dropdown.equalsIgnoreCase("Most Popular")) {
                                                    tabTitle = fragment.B(R.string.title_most_popular);
                                                }
                                                else if (dropdown.equalsIgnoreCase("Most Wanted")) {
                                                    tabTitle = fragment.B(R.string.title_most_popular);
                                                }
                                                else {
                                                    tabTitle = dropdown;
                                                }
                                                Bundle arguments = new Bundle();
                                                // The page gets module_id from the entity's duration
                                                // field and cat_id from its title field, passed in
                                                // through i0.
                                                arguments.putInt("module_id", extraEntity.duration);
                                                arguments.putString("cat_id", extraEntity.title);
                                                androidx.fragment.app.Fragment page;
                                                // The date field picks the page type: LINEAR gives
                                                // MubPostListFragment, GRID gives
                                                // ToolbarListFragment, and STAGGERED_GRID, null or
                                                // anything else gives PlaylistFragment.
                                                if ("LINEAR".equals(extraEntity.date)) {
                                                    page = new MubPostListFragment();
                                                }
                                                else if ("GRID".equals(extraEntity.date)) {
                                                    page = new ToolbarListFragment();
                                                }
                                                else if ("STAGGERED_GRID".equals(extraEntity.date)) {
                                                    page = new PlaylistFragment();
                                                }
                                                else {
                                                    page = new PlaylistFragment();
                                                }
                                                page.i0(arguments);
                                                tabsPagerAdapter.addFragment(page);
                                                list.add(tabTitle);
                                            }
                                        }
                                    }
                                }
                                // When no page was added, a DummyFragment with an empty title is
                                // added so the pager is never empty. This happens with a null or
                                // empty list, or when every subtitle is empty and there is no
                                // recent page. That single tab then hides the bar below.
                                if (tabsPagerAdapter.getItemCount() == 0) {
                                    tabsPagerAdapter.addFragment(new DummyFragment());
                                    list.add("");
                                }
                                fragment.viewPager.setAdapter(tabsPagerAdapter);
                                // TabTitleBinder gets mode 0 and the recent title, and attach
                                // creates one tab per adapter page, which the count check below
                                // relies on.
                                if (!list.isEmpty()) {
                                    new TabLayoutMediator(fragment.tabLayout, fragment.viewPager, new TabTitleBinder(0, recentTitle, list)).attach();
                                }
                                // A single tab hides the
                                // bar. Example: a recent tab plus one module gives 2 tabs, so the
                                // bar shows and the pager opens on the module.
                                if (fragment.tabLayout.getTabCount() > 1) {
                                    fragment.tabLayout.setVisibility(View.VISIBLE);
                                    // Skip the "recently watched" tab when it comes first
                                    if ((q) tabsPagerAdapter.fragments.get(0) instanceof RecentMubFragment) {
                                        fragment.viewPager.setCurrentItem(1);
                                    }
                                }
                                else {
                                    fragment.tabLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                catch (Exception ignored) {
                }
                break;
            }
            default: {
                // Same flow as kind 1, but over MuvModule entries. module_id comes from score,
                // every page is a NewReleaseFragment, pages go straight into the adapter's
                // tabFragments list, and the binder gets mode 1.
                RelatedTabsFragment.PostsLoadTask task = (RelatedTabsFragment.PostsLoadTask) this.payload;
                final List value2 = (List) this.data;
                final boolean b2 = this.flag;
                try {
                    final RelatedTabsFragment fragment = task.fragmentRef.get();
                    if (fragment != null) {
                        if (fragment.G()) {
                            if (!fragment.m) {
                                final ArrayList titles = new ArrayList<>();
                                final RelatedTabsFragment.TabPagerAdapter tabPagerAdapter = new RelatedTabsFragment.TabPagerAdapter(fragment);
                                final ArrayList tabFragments = tabPagerAdapter.tabFragments;
                                String recentTitle = fragment.B(R.string.recent_watched);
                                if (b2) {
                                    tabFragments.add(new MuvRecentFragment());
                                    titles.add(recentTitle);
                                }
                                if (value2 != null) {
                                    if (!value2.isEmpty()) {
                                        for (MuvModule muvModule : (List<MuvModule>) value2) {
                                            // Empty subtitles are skipped, and known ones map to
                                            // the same string resources as in kind 1.
                                            String duration = muvModule.subtitle;
                                            String tabTitle;
                                            if (TextUtils.isEmpty(duration)) {
                                                continue;
                                            }
                                            else {
                                                if (duration.equalsIgnoreCase("For You")) {
                                                    tabTitle = fragment.B(R.string.title_for_you);
                                                }
                                                else if (duration.equalsIgnoreCase("Latest")) {
                                                    tabTitle = fragment.B(R.string.title_latest);
                                                }
                                                else if (duration.equalsIgnoreCase("Movies")) {
                                                    tabTitle = fragment.B(R.string.title_muv);
                                                }
                                                else if (duration.equalsIgnoreCase("TV Shows")) {
                                                    tabTitle = fragment.B(R.string.title_tam);
                                                }
                                                else if (duration.equalsIgnoreCase("Most Popular")) {
                                                    tabTitle = fragment.B(R.string.title_most_popular);
                                                }
                                                else if (duration.equalsIgnoreCase("Most Wanted")) {
                                                    tabTitle = fragment.B(R.string.title_most_popular);
                                                }
                                                else {
                                                    tabTitle = duration;
                                                }
                                                Bundle arguments2 = new Bundle();
                                                arguments2.putInt("module_id", muvModule.score);
                                                arguments2.putString("cat_id", muvModule.title);
                                                q page = new NewReleaseFragment();
                                                page.i0(arguments2);
                                                tabFragments.add(page);
                                                titles.add(tabTitle);
                                            }
                                        }
                                    }
                                }
                                if (tabPagerAdapter.getItemCount() == 0) {
                                    tabFragments.add(new DummyFragment());
                                    titles.add("");
                                }
                                fragment.viewPager.setAdapter(tabPagerAdapter);
                                if (!titles.isEmpty()) {
                                    new TabLayoutMediator(fragment.tabLayout, fragment.viewPager, new TabTitleBinder(1, recentTitle, titles)).attach();
                                }
                                // Example: with flag false and a single module titled For You,
                                // there is one page and one title, so one tab leaves the bar GONE
                                // and the pager stays on page 0.
                                if (fragment.tabLayout.getTabCount() > 1) {
                                    fragment.tabLayout.setVisibility(View.VISIBLE);
                                    // Skip the "recently watched" tab when it comes first
                                    if ((q) tabFragments.get(0) instanceof MuvRecentFragment) {
                                        fragment.viewPager.setCurrentItem(1);
                                    }
                                }
                                else {
                                    fragment.tabLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                catch (Exception ignored) {
                }
                break;
            }
        }
    }
}
