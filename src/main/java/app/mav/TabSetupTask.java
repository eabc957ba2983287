/*
 * Builds the tab pages of a MavTabsFragment from a list of ModuleEntity rows and wires them to its
 * ViewPager and TabLayout. run fills a new TabPagerAdapter and a parallel title list in the same
 * order, so page index i is labelled by title entry i. Afterwards a TabLayoutMediator attaches the
 * titles, and tab visibility is chosen from the tab count and whether a YouTube page was added.
 * Any exception ends the run silently.
 */
package app.mav;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayoutMediator;
import com.valtatec.app.R;

import app.callbacks.ActionWrapper;
import app.model2.ModuleEntity;
import app.ui.share.DummyFragment;
import app.youtube.YoutubeListFragment;

import java.util.ArrayList;
import java.util.List;

public final class TabSetupTask implements Runnable {

    public final List tabs;
    public final MavTabsFragment.WeakTabsRef fragmentRef;
    public final boolean includeRecent;

    public TabSetupTask(MavTabsFragment.WeakTabsRef fragmentRef, List tabs, boolean includeRecent) {
        this.fragmentRef = fragmentRef;
        this.tabs = tabs;
        this.includeRecent = includeRecent;
    }

    @Override
    public void run() {
        MavTabsFragment fragment = null;
        try {
            fragment = fragmentRef.ref.get();
            // Nothing is built when the reference yields no fragment, when G() is false, or when
            // fragment.m is set.
            if (fragment == null || !fragment.G() || fragment.m) {
                return;
            }

            // populate the view pager with the tab fragments
            ArrayList<String> tabTitles = new ArrayList<>();
            MavTabsFragment.TabPagerAdapter adapter = new MavTabsFragment.TabPagerAdapter(fragment);
            String recentTxt = fragment.B(R.string.recent_watched);

            // add the recent watched if required
            if (includeRecent) {
                // The recent page is always added first, which is why the code below selects index
                // 1 when that page is present.
                adapter.addFragment(new RecentMavFragment());
                tabTitles.add(recentTxt);
            }

            YoutubeListFragment youtubeFragment = null;
            // create the fragments from tabs list
            if (tabs != null && !tabs.isEmpty()) {
                for (ModuleEntity subModule : (List<ModuleEntity>) tabs) {
                    String subTitle = subModule.subtitle;
                    // Rows without a subtitle are skipped before any page is added, which keeps
                    // fragments and titles in step.
                    if (TextUtils.isEmpty(subTitle)) continue;

                    // resolve module subtitle
                    if (subTitle.equalsIgnoreCase("For You")) {
                        subTitle = fragment.B(R.string.title_for_you);
                    } else if (subTitle.equalsIgnoreCase("Latest")) {
                        subTitle = fragment.B(R.string.title_latest);
                    } else if (subTitle.equalsIgnoreCase("Movies")) {
                        subTitle = fragment.B(R.string.title_muv);
                    } else if (subTitle.equalsIgnoreCase("TV Shows")) {
                        subTitle = fragment.B(R.string.title_tam);
                    } else if (subTitle.equalsIgnoreCase("Most Popular") ||
                            subTitle.equalsIgnoreCase("Most Wanted")) {
                        subTitle = fragment.B(R.string.title_most_popular);
                    }

                    if (subModule.category.equalsIgnoreCase("sub_module_mav")) {
                        // For MAV rows, rank becomes module_id and title becomes cat_id, while the
                        // date field selects the layout.
                        int categoryId = subModule.rank;
                        String categoryName = subModule.title;
                        String listLayout = subModule.date;
                        Bundle args = new Bundle();
                        args.putInt("module_id", categoryId);
                        args.putString("cat_id", categoryName);

                        // Layout choice: LINEAR gives MavListFragment and GRID gives
                        // MavGridFragment. STAGGERED_GRID or any other value, null included
                        // because the literal is the receiver, gives MavStagGridFragment.
                        if ("LINEAR".equals(listLayout)) {
                            MavListFragment listFragment = new MavListFragment();
                            listFragment.i0(args);
                            adapter.addFragment(listFragment);
                        } else if ("GRID".equals(listLayout)) {
                            MavGridFragment listFragment = new MavGridFragment();
                            listFragment.i0(args);
                            adapter.addFragment(listFragment);
                        } else if ("STAGGERED_GRID".equals(listLayout)) {
                            MavStagGridFragment listFragment = new MavStagGridFragment();
                            listFragment.i0(args);
                            adapter.addFragment(listFragment);
                        } else {
                            // default setting
                            MavStagGridFragment gridFragment = new MavStagGridFragment();
                            gridFragment.i0(args);
                            adapter.addFragment(gridFragment);
                        }
                    } else if (subModule.category.equalsIgnoreCase("sub_module_youtube")) {
                        int kindId = subModule.rank;
                        String uniqueId = subModule.title;
                        // For YouTube rows, rank, title and position fill kind_id, unique_id and
                        // is_channel. youtubeFragment keeps the last such page for the visibility
                        // check below.
                        int isChannel = subModule.position;
                        youtubeFragment = new YoutubeListFragment();
                        Bundle args = new Bundle();
                        args.putInt("kind_id", kindId);
                        args.putString("unique_id", uniqueId);
                        args.putInt("is_channel", isChannel);
                        youtubeFragment.i0(args);
                        adapter.addFragment(youtubeFragment);
                    } else {
                        // Rows of any other category add no page, so the title add below is
                        // skipped as well.
                        continue;
                    }

                    // hold the subTitle
                    tabTitles.add(subTitle);
                }
            }

            // add a placeholder fragment when no tab exists
            if (adapter.f() == 0) {
                adapter.addFragment(new DummyFragment());
                tabTitles.add("");
            }

            // Update the ViewPager and TabLayout and attach adapter
            fragment.viewPager.setAdapter(adapter);

            // attach the TabLayout to the ViewPager with the mediator
            if (!tabTitles.isEmpty()) {
                // ActionWrapper receives the title list and recentTxt, which the mediator uses to
                // label each tab.
                new TabLayoutMediator(
                        fragment.tabLayout, fragment.viewPager,
                        new ActionWrapper(tabTitles, 5, recentTxt)).a();
            }

            // show the tabs if more than one tab exists
            if (fragment.tabLayout.getTabCount() > 1) {
                // Example: includeRecent true plus one GRID row titled Latest gives two tabs, so
                // the tab bar is shown and the pager opens on index 1, the Latest page. With only
                // one tab, the bar shows only if a YouTube page was added.
                fragment.tabLayout.setVisibility(View.VISIBLE);
                if (adapter.fragments.get(0) instanceof RecentMavFragment) {
                    fragment.viewPager.setCurrentItem(1);
                }
            } else {
                if (youtubeFragment != null) {
                    fragment.tabLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.tabLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
