/*
 * Shows recent posts in a self-fitting grid and opens the chosen post in a detail or player
 * screen. When the view is set up, a stored flag decides whether the view model loads its paged
 * list at once or a background worker is enqueued first. In both cases the list reloads whenever
 * the tagged work's info changes, and every snapshot from postLive goes to the adapter. The
 * recycler's layout state is saved under one key and restored from it, and buildArguments builds
 * the bundle that openPost routes on.
 */
package app.related;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.e1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.valtatec.app.R;
import com.valtatec.app.service.modules.muv.MuvPostRecentWorker;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.AutoFitGridRecyclerView;

import ads.AppPreferences;

import app.ui.share.BasePremiumActivity;

import app.ads.PrefsChangeListener;

import model.MuvPost2;

import app.postgrid.VideoGridAdapter;

import res.ThemeDrawables;

import store.ViewInflater;

import u4.a0_2;

import app.ui.viewmodel.PostListViewModel;

public class MuvRecentFragment extends BasePremiumActivity implements VideoGridAdapter.VideoClickListener {

    public AutoFitGridRecyclerView recyclerView;
    public VideoGridAdapter adapter;
    /**
     * Kept in a final field so that V() registers and P() unregisters the very same instance.
     */
    public final PrefsChangeListener refreshObserver = new PrefsChangeListener(this, 7);
    public ProgressBar progressBar;
    public View emptyView;
    /**
     * Reset to null after every openPost call.
     */
    public Bundle pendingState = null;

    public MuvRecentFragment() { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_muv_post_search, container, false);

        recyclerView = rootView.findViewById(R.id.rvMuvList);
        progressBar = rootView.findViewById(R.id.progress_bar);
        emptyView = rootView.findViewById(R.id.empty_view);

        ImageView emptyViewImageView = rootView.findViewById(R.id.empty_icon);
        if (emptyViewImageView != null) {
            emptyViewImageView.setImageDrawable(ThemeDrawables.getDrawable(c0(), R.drawable.ic_muv_96dp));
        }


        // Created here and attached to the list in Z(); the postLive observer also feeds this same
        // instance.
        adapter = new VideoGridAdapter(e0(), this);

        return rootView;
    }

    @Override
    public final void P() {
        AppPreferences.unregisterPreferenceListener(e0(), refreshObserver);
        F = true;
    }


    @Override
    public final void T() {
        F = true;
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), refreshObserver);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // The key must match the one read in onViewStateRestored, or the scroll position is
            // lost.
            outState.putParcelable(
                    "parcelable.recycler.layout", recyclerView.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public final void Z(Bundle savedInstanceState, View rootView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        PostListViewModel viewModel = new ViewModelProvider(this)
                .get(PostListViewModel.class);
        /*
        * Load paged recent muv
        */
        boolean isDataRefreshed = ViewInflater.mGet(e0(), 0, "is_recent_muv_refreshed", false);
        // The flag defaults to false, so if it was never stored the worker path runs instead of
        // loading straight away.
        if (isDataRefreshed) {
            /*
            * Load paged live data
            */
            viewModel.loadPagedList();
        } else {
            /*
            * Work manager to refresh data
            */
            Context applicationContext = viewModel.c().getApplicationContext();
            // The request is tagged with the same name that is observed below, so its progress
            // triggers reloads.
            t4.i_2 request = new t4.i_2.a_2(MuvPostRecentWorker.class)
                    .a("recent_muv_post_refresh_work").b();
            // Enqueued under a unique name with REPLACE, so a new request takes the place of one
            // already queued under that name.
            a0_2.h(applicationContext).a("name_recent_muv_refresh_work", t4.c_2.REPLACE, request).p();
        }
        viewModel.postLive.d(D(), dataSnapshot -> {
            /*
            * Show the paged posts
            */
            adapter.differ.submitList(dataSnapshot);
        });
        a0_2 workManager = viewModel.workManager;
        workManager.l();
        // Every update to the tagged work's info calls loadPagedList again, so the list is rebuilt
        // each time the refresh work changes state.
        workManager.i("recent_muv_post_refresh_work").d(D(), workInfos -> viewModel.loadPagedList());

    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Parcelable savedRecycler = savedInstanceState.getParcelable("parcelable.recycler.layout");
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(savedRecycler);
            }
        }
    }

    /**
     * Picks the target screen from the bundle and starts it through startClassWithAds, with the
     * whole bundle carried under "i_bundle". For example, format "Video" with player "yt" opens
     * the YouTube web player, while format "video" with no player opens the Exo player.
     */
    public final void openPost(Bundle args) {
        Intent intent = e1_2.g("i_bundle", args);
        intent.putExtra("is_go_home", goHome);

        // A missing "format" in args counts as non-video.
        if ("video".equalsIgnoreCase(args.getString("format"))) {
            // A missing player key yields an empty string, which falls through to the Exo player.
            String postPlayer = args.getString("m_module_player", "");

            if ("WEB".equalsIgnoreCase(postPlayer)) {
                startClassWithAds(intent, MuvPlayerWebActivity.class, args);

            } else if ("WEB_FS".equalsIgnoreCase(postPlayer)) {
                startClassWithAds(intent, ModuleWebViewActivity.class, args);

            } else if ("YT".equalsIgnoreCase(postPlayer)) {
                startClassWithAds(intent, MuvPlayerYoutubeWebActivity.class, args);

            } else {
                startClassWithAds(intent, MuvPlayerExoActivity.class, args);
            }
        } else {

            // Every format other than video, compared ignoring case, goes to the post detail
            // screen.
            startClassWithAds(intent, PostDetailActivity.class, args);
        }

        pendingState = null;
    }

    /**
     * Copies nineteen values from the post into a new bundle, all as strings except the long under
     * "date_millis". openPost later reads "format" and "m_module_player" from it, so those keys
     * must stay as they are.
     */
    public static Bundle buildArguments(MuvPost2 item) {
        Bundle args = new Bundle();
        args.putString("post_id", item.t);
        args.putString("m_module", item.a);
        args.putString("m_module_player", item.b);
        args.putString("title", item.c);
        args.putString("duration", item.h);
        args.putString("date", item.d);
        args.putLong("date_millis", item.e);
        args.putString("content", item.f);
        args.putString("format", item.g);
        args.putString("poster", item.i);
        args.putString("thumb", item.j);
        args.putString("thumbFull", item.k);
        args.putString("stream_data", item.l);
        args.putString("b_url", item.m);
        args.putString("b_categories", item.n);
        args.putString("b_tags", item.o);
        args.putString("badge1", item.p);
        args.putString("badge2", item.q);
        args.putString("badge3", item.r);


        return args;
    }
}
