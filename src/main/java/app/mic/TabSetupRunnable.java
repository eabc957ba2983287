/*
 * Builds the module tab pager for the tab fragment, once the fragment can still be reached and
 * passes its G() and m checks. Pages are added to a new adapter in order: an optional
 * recent-watched tab, then one page per module that has a subtitle, or a placeholder page if none
 * were added. A parallel list keeps each page's title. The adapter is set on the pager, a
 * TabLayoutMediator links it to the tab bar, and the bar shows only with more than one tab. Any
 * exception is dropped.
 */
package app.mic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.valtatec.app.R;

import app.callbacks.ResultActionWrapper;
import app.model2.MicModuleEntity;
import app.ui.share.DummyFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TabSetupRunnable implements Runnable {
    public final MicTabFragment.LoadTaskHolder holder;
    public final List tabs;
    public final boolean showRecentTab;

    public TabSetupRunnable(MicTabFragment.LoadTaskHolder holder, List<MicModuleEntity> tabs, boolean showRecentTab) {
        this.holder = holder;
        this.tabs = tabs;
        this.showRecentTab = showRecentTab;
    }

    @Override
    public final void run() {
        try {
            MicTabFragment f = this.holder.fragmentRef.get();
            if (f == null) {
                return;
            }
            if (!f.G()) {
                return;
            }
            if (f.m) {
                return;
            }
            // Titles are added in step with the pages, so title i belongs to page i.
            ArrayList list = new ArrayList();
            MicTabFragment.ModuleTabAdapter adapter = new MicTabFragment.ModuleTabAdapter(f);
            // Fetched even without a recent tab because ResultActionWrapper also receives it.
            String recentWatchedTitle = f.getString(R.string.recent_watched);
            if (this.showRecentTab) {
                adapter.addFragment(new RecentMicFragment());
                list.add(recentWatchedTitle);
            }
            if (this.tabs != null && !this.tabs.isEmpty()) {
                Iterator i = this.tabs.iterator();
                while (i.hasNext()) {
                    MicModuleEntity module = (MicModuleEntity) i.next();
                    String subtitle = module.subtitle;
                    // A module without a subtitle gets neither a page nor a title, which keeps the
                    // two lists aligned.
                    if (TextUtils.isEmpty(subtitle)) {
                        continue;
                    }
                    // Known English subtitles are swapped for string resources, ignoring case:
                    // "most wanted" becomes title_most_popular, and unknown subtitles stay as they
                    // are.
                    if (subtitle.equalsIgnoreCase("For You")) {
                        subtitle = f.getString(R.string.title_for_you);
                    } else if (subtitle.equalsIgnoreCase("Latest")) {
                        subtitle = f.getString(R.string.title_latest);
                    } else if (subtitle.equalsIgnoreCase("Movies")) {
                        subtitle = f.getString(R.string.title_muv);
                    } else if (subtitle.equalsIgnoreCase("TV Shows")) {
                        subtitle = f.getString(R.string.title_tam);
                    } else if (subtitle.equalsIgnoreCase("Most Popular") || subtitle.equalsIgnoreCase("Most Wanted")) {
                        subtitle = f.getString(R.string.title_most_popular);
                    }
                    Bundle bundle = new Bundle();
                    // module.views is stored as "module_id" and module.title as "cat_id".
                    bundle.putInt("module_id", module.views);
                    bundle.putString("cat_id", module.title);
                    // The layout match is case-sensitive: "grid" or a null value falls to the last
                    // branch, which gives the same LongClickBlocker page as "STAGGERED_GRID".
                    if ("LINEAR".equals(module.date)) {
                        Fragment linearFrag = new LinearModuleFragment();
                        linearFrag.setArguments(bundle);
                        adapter.addFragment(linearFrag);
                    } else if ("GRID".equals(module.date)) {
                        Fragment gridFrag = new GridModuleFragment();
                        gridFrag.setArguments(bundle);
                        adapter.addFragment(gridFrag);
                    } else if ("STAGGERED_GRID".equals(module.date)) {
                        Fragment staggFrag = new LongClickBlocker();
                        staggFrag.setArguments(bundle);
                        adapter.addFragment(staggFrag);
                    } else {
                        Fragment defaultFrag = new LongClickBlocker();
                        defaultFrag.setArguments(bundle);
                        adapter.addFragment(defaultFrag);
                    }
                    list.add(subtitle);
                }
            }
            if (adapter.getItemCount() == 0) {
                // The pager never ends up empty; the placeholder gets an empty title.
                adapter.addFragment(new DummyFragment());
                list.add("");
            }
            f.viewPager.setAdapter(adapter);
            if (!list.isEmpty()) {
                TabLayoutMediator mediator = new TabLayoutMediator(f.tabLayout, f.viewPager, new ResultActionWrapper(list, 8, recentWatchedTitle));
                mediator.attach();
            }
            // When the recent tab is first, start on index
            // 1 so the first module page shows.
            if (f.tabLayout.getTabCount() > 1) {
                f.tabLayout.setVisibility(View.VISIBLE);
                Fragment firstFrag = (Fragment) adapter.fragments.get(0);
                if (firstFrag instanceof RecentMicFragment) {
                    f.viewPager.setCurrentItem(1);
                }
            } else {
                f.tabLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }
}
