/*
 * Lists saved posts in a grid backed by a chart adapter and routes a tapped post to a player or
 * detail screen. Setting up the view either loads the paged list from the view model right away,
 * when the "is_saved_muv_refreshed" flag is set, or first enqueues a refresh worker. In both cases
 * a work-info observer reloads the list on each change, and each postLive snapshot is submitted to
 * the adapter. Scroll state is kept across recreation through one bundle key.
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
import com.valtatec.app.service.modules.muv.MuvPostSavedWorker;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.AutoFitGridRecyclerView;

import ads.AppPreferences;

import app.ui.share.BasePremiumActivity;

import posts.SavedPost;

import app.postgrid.ChartGridAdapter;

import res.ThemeDrawables;

import store.ViewInflater;

import u4.a0_2;

import app.ui.viewmodel.PostSearchViewModel;

import app.webplayer.PrefChangeListener;

public class MuvSavedFragment extends BasePremiumActivity implements ChartGridAdapter.ChartClickListener {

    public static final int DEFAULT_FLAG = 0;

    public AutoFitGridRecyclerView recyclerView;
    public ChartGridAdapter adapter;
    /**
     * The same instance is registered in V() and removed in P(), which is why it lives in a final
     * field.
     */
    public final PrefChangeListener refreshObserver = new PrefChangeListener(this, 4);
    public ProgressBar progressBar;
    public View emptyView;
    /**
     * Only ever set, to null, in this class, after a post is opened.
     */
    public Bundle pendingState = null;

    public MuvSavedFragment() { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_muv_post_search, container, false);

        recyclerView = rootView.findViewById(R.id.rvMuvList);
        progressBar = rootView.findViewById(R.id.progress_bar);
        emptyView = rootView.findViewById(R.id.empty_view);

        ImageView emptyViewImageView = rootView.findViewById(R.id.empty_icon);
        // Skipped when the layout has no icon view.
        if (emptyViewImageView != null) {
            emptyViewImageView.setImageDrawable(ThemeDrawables.getDrawable(c0(), R.drawable.ic_muv_96dp));
        }


        // Built before Z() attaches it; the postLive observer submits to this same object.
        adapter = new ChartGridAdapter(e0(), this);

        return rootView;
    }

    @Override
    public final void P() {
        AppPreferences.unregisterPreferenceListener(e0(), refreshObserver);
        F = true;
    }

    @Override
    public final void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), refreshObserver);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            // Written under the key that onViewStateRestored reads back.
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

        PostSearchViewModel viewModel = new ViewModelProvider(this)
                .get(PostSearchViewModel.class);
        /*
         * Load paged saved muv
         */
        boolean isDataRefreshed = ViewInflater.mGet(e0(), 0, "is_saved_muv_refreshed", false);
        // Because the default is false, a missing flag sends setup down the worker branch.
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
            // Its tag, "saved_muv_post_refresh_work", is the one observed at the end of this
            // method.
            t4.i_2 request = new t4.i_2.a_2(MuvPostSavedWorker.class).a("saved_muv_post_refresh_work")
                    .b();
            // The unique work name differs from the tag; REPLACE makes a new request supersede any
            // already queued under that name.
            a0_2.h(applicationContext).a("name_saved_muv_refresh_work", t4.c_2.REPLACE, request).p();
        }
        viewModel.postLive.d(D(), dataSnapshot -> {
            /*
             * Show the paged posts
             */
            adapter.differ.submitList(dataSnapshot);
        });
        a0_2 workManager = viewModel.workManager;
        workManager.l();
        // Each change to the tagged work's info reloads the paged list, so the grid is rebuilt
        // whenever the refresh work changes state.
        workManager.i("saved_muv_post_refresh_work").d(D(), workInfos -> viewModel.loadPagedList());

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
     * Sends the whole bundle in the intent under "i_bundle", along with "is_go_home", then chooses
     * the target. For a video format, player "WEB" opens the web player, "WEB_FS" the full web
     * view, "YT" the YouTube web player, and anything else, such as "exo" or no value, the Exo
     * player.
     */
    public final void openPost(Bundle args) {
        Intent intent = e1_2.g("i_bundle", args);
        intent.putExtra("is_go_home", goHome);

        // A bundle without "format" counts as non-video.
        if ("video".equalsIgnoreCase(args.getString("format"))) {
            // The empty default keeps a missing player out of the three named cases.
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

            startClassWithAds(intent, PostDetailActivity.class, args);
        }

        pendingState = null;
    }


    /**
     * Flattens the saved post into a bundle of nineteen entries, all strings except the long
     * "date_millis". openPost reads "format" and "m_module_player" from it, so renaming either key
     * breaks routing.
     */
    public static Bundle buildArguments(SavedPost item) {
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
