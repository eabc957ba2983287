/*
 * Shows recently watched media posts in a grid and opens a chosen post in a player or detail
 * screen. N inflates the layout and builds the MediaGridAdapter. Z then attaches that adapter to
 * the recycler view, either loads stored posts through PostListViewModel or requests a
 * MavPostRecentWorker refresh, and observes both the paged list and the refresh work. W and a0
 * save and restore the layout manager state under one shared key, while V and P add and remove a
 * preferences listener. toBundle writes the Bundle keys that openPost reads to pick the target
 * screen.
 */
package app.mav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.c1_2;
import androidx.fragment.app.e1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.R;
import com.valtatec.app.service.modules.mav.MavPostRecentWorker;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mav.MavPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.AutoFitStagGridRecyclerView;

import ads.AppPreferences;

import app.ads.PrefsChangeListener;
import app.callbacks.WrappedCallback;
import app.feed2.PostListViewModel;
import app.feed3.MediaGridAdapter;
import app.model.PostRecordB;
import app.res.ThemeDrawables;
import app.ui.share.BasePremiumActivity;
import app.util.ViewInflater;
import app.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import u4.a0_2;

public class RecentMavFragment extends BasePremiumActivity implements MediaGridAdapter.MediaPostActions {

    public AutoFitStagGridRecyclerView recyclerView;
    public MediaGridAdapter adapter;
    public ProgressBar loadingBar;
    public View emptyView;

    public static final int NO_FLAG = 0;
    public Bundle pendingBundle = null;

    /**
     * V registers this listener with AppPreferences and P removes it; both calls must use this
     * same instance so that unregistering matches the earlier registration.
     */
    public final PrefsChangeListener refreshReceiver = new PrefsChangeListener(this, 2);

    @Override
    public final View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_mav_stag_grid, container, false);
        SwipeRefreshLayout swipeView = fragmentView.findViewById(R.id.swipe_refresh_layout_mav);
        recyclerView = fragmentView.findViewById(R.id.mav_stag_grid);
        loadingBar = fragmentView.findViewById(R.id.progress_bar);
        emptyView = fragmentView.findViewById(R.id.empty_view);

        // disable swipe to refresh
        swipeView.setEnabled(false);

        // The empty icon may be absent from the layout, so its themed drawable is set only when
        // the view is found.
        ImageView emptyImageView = fragmentView.findViewById(R.id.empty_icon);
        if (emptyImageView != null) {
            emptyImageView.setImageDrawable(ThemeDrawables.a(c0(),
                    R.drawable.ic_tv_play_24dp));
        }

        // create the post item adapter
        adapter = new MediaGridAdapter(e0(), this);
        // The adapter is only created here; Z reads this field and attaches it to the recycler
        // view, so Z expects this method to have run first.
        return fragmentView;
    }

    @Override
    public final void P() {
        AppPreferences.unregisterPreferenceListener(e0(), refreshReceiver);
        F = true;
    }

    @Override
    public final void T() {
        F = true;
        // hide the loader view
        if (loadingBar != null) loadingBar.setVisibility(ProgressBar.GONE);
    }

    @Override
    public final void V() {
        super.V();
        // start listening for changes on preferences
        AppPreferences.registerPreferenceListener(e0(), refreshReceiver);
    }

    @Override
    public final void W(Bundle outState) {
        // if no state is available just discard
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // save the layout state of this fragment component e.g. RecyclerView
            Parcelable layoutParcelable = recyclerView.getLayoutManager().i0();
            // Stored under the same key that a0 reads back. Nothing is written when the recycler
            // view or its layout manager is missing, and a0 then finds no saved layout.
            outState.putParcelable("parcelable.recycler.layout", layoutParcelable);
        }
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        final MediaGridAdapter adapter = this.adapter;

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVerticalScrollBarEnabled(true);

        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);

        PostListViewModel viewModel = new ViewModelProvider(this).a(PostListViewModel.class);

        // load the stored posts when already refreshed, otherwise schedule a refresh
        if (ViewInflater.m(e0(), NO_FLAG, "is_recent_mav_refreshed", false)) {
            // The flag is read with a default of false, so until it is set the else branch runs
            // and schedules the worker instead of reading stored posts.
            viewModel.loadPosts();
        } else {
            // load fragment data
            Context applicationContext = viewModel.c().getApplicationContext();
            // The request is tagged recent_mav_post_refresh_work, the same tag the observer at the
            // end of Z watches; if the two strings differ, the refresh result is never observed.
            OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(MavPostRecentWorker.class)
                    .a("recent_mav_post_refresh_work").b();
            // Handed to a0_2 under the fixed unique name name_recent_mav_refresh_work with the
            // REPLACE policy, so repeated scheduling targets the same named work.
            a0_2.h(applicationContext)
                    .a("name_recent_mav_refresh_work", ExistingWorkPolicy.REPLACE, task).p();
        }
        //get notified whenever the live list get updated
        viewModel.pagedList.d(D(), new c1_2(this, 17));
        viewModel.workManager.l();

        // observe the refresh work by its tag
        viewModel.workManager.i("recent_mav_post_refresh_work")
                .d(D(), new WrappedCallback(this, 5, viewModel));
    }

    @Override
    public final void a0(Bundle savedInstanceState) {
        F = true;

        // check if the fragment has been previously initialized then we apply the saved state
        if (savedInstanceState != null) {
            // restore its state if we have and the layout is not null
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                // restore the layout state of this fragment component e.g. RecyclerView
                Parcelable layoutParcelable = savedInstanceState.getParcelable("parcelable.recycler.layout");
                // Applied only when a saved Bundle exists and the layout manager is already set;
                // the key matches the one written in W.
                recyclerView.getLayoutManager().h0(layoutParcelable);
            }
        }
    }

    public final void openPost(Bundle args) {
        // The intent carries the whole args Bundle under i_bundle, and the same args are also
        // passed to startClassWithAds.
        Intent intent = e1_2.g("i_bundle", args);
        // args must contain a format string, because it is read and compared directly. audio and
        // video go to a player, and any other format goes to PostDetailActivity.
        if (args.getString("format").equalsIgnoreCase("audio") ||
                args.getString("format").equalsIgnoreCase("video")) {
            // The player is chosen case-insensitively: WEB opens MavPlayerWebActivity, WEB_FS
            // ModuleWebViewActivity and YT MavPlayerYoutubeWebActivity. A missing key yields the
            // empty default and, like any other value, falls through to MavPlayerExoActivity.
            // Example: format video with player yt opens the YouTube web player.
            String player = args.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(player)) {
                startClassWithAds(intent, MavPlayerWebActivity.class, args);
            } else if ("WEB_FS".equalsIgnoreCase(player)) {
                startClassWithAds(intent, ModuleWebViewActivity.class, args);
            } else if ("YT".equalsIgnoreCase(player)) {
                startClassWithAds(intent, MavPlayerYoutubeWebActivity.class, args);
            } else {
                startClassWithAds(intent, MavPlayerExoActivity.class, args);
            }
        } else {
            startClassWithAds(intent, PostDetailActivity.class, args);
        }
        // clear last bundle
        pendingBundle = null;
    }

    /**
     * Copies each PostRecordB field to a fixed key. openPost branches on format and
     * m_module_player, so renaming either key here breaks routing. date_millis is the only long
     * value; all other entries are strings.
     */
    public static Bundle toBundle(PostRecordB post) {
        // serialize into a bundle object
        Bundle args = new Bundle();
        args.putString("post_id", post.postId);
        args.putString("m_module", post.module);
        args.putString("m_module_player", post.player);
        args.putString("title", post.title);
        args.putString("duration", post.duration);
        args.putString("date", post.date);
        args.putLong("date_millis", post.dateMillis);
        args.putString("content", post.content);
        args.putString("format", post.format);
        args.putString("poster", post.poster);
        args.putString("thumb", post.thumb);
        args.putString("thumbFull", post.thumbFull);
        args.putString("stream_data", post.streamData);
        args.putString("b_url", post.url);
        args.putString("b_categories", post.categories);
        args.putString("b_tags", post.tags);
        args.putString("badge1", post.badge1);
        args.putString("badge2", post.badge2);
        args.putString("badge3", post.badge3);
        return args;
    }
}
