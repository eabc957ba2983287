/*
 * Shows recently watched posts in a staggered grid and opens a player or detail screen for a
 * tapped post. onCreateView finds the views and builds the adapter. Z then attaches the adapter,
 * gets the view model, either loads posts at once or queues a background refresh worker, and
 * subscribes to both the posts and that worker's tag. A preference listener is registered in V and
 * removed in P, and the grid's scroll state is saved and restored under one bundle key. toBundle
 * and openPost share the key names that carry a post to the launched screen.
 */
package app.mic;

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
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtatec.app.service.modules.mic.TelraLixRecentWorker;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.AutoFitStagGridRecyclerView;

import ads.AppPreferences;
import app.ads.BannerPrefListener;
import app.callbacks.ActionWrapper;
import app.callbacks.CallbackAdapter;
import app.ui.adapters.TelraLixGridAdapter;
import app.ui.share.BasePremiumActivity;
import mic.RecentMicViewModel;
import model.AlbumRecord;
import res.ThemeDrawables;
import u4.a0_2;
import util.ViewInflater;

public class RecentMicFragment extends BasePremiumActivity implements TelraLixGridAdapter.TelraLixGridClickListener {
    public static final int defaultIndex = 0;

    public TelraLixGridAdapter adapter;
    /**
     * Set to null at the end of each openPost call.
     */
    public Bundle pendingBundle = null;
    public AutoFitStagGridRecyclerView stagGridView;
    public View emptyView;
    public ProgressBar progressBar;
    public RecentMicViewModel viewModel;
    /**
     * The same instance is registered in V and unregistered in P, so both calls refer to one
     * listener.
     */
    public final BannerPrefListener refreshListener = new BannerPrefListener(this, 4);

    /**
     * Copies every AlbumRecord field into a new Bundle under fixed keys; openPost reads "format"
     * and "m_module_player" from it, while label goes under "post_id" and url under "b_url".
     */
    public static Bundle toBundle(AlbumRecord album) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", album.label);
        bundle.putString("m_module", album.module);
        bundle.putString("m_module_player", album.player);
        bundle.putString("title", album.title);
        bundle.putString("duration", album.duration);
        bundle.putString("date", album.date);
        bundle.putLong("date_millis", album.dateMillis);
        bundle.putString("content", album.content);
        bundle.putString("format", album.format);
        bundle.putString("poster", album.poster);
        bundle.putString("thumb", album.thumb);
        bundle.putString("thumbFull", album.thumbFull);
        bundle.putString("stream_data", album.streamData);
        bundle.putString("b_url", album.url);
        bundle.putString("b_categories", album.categories);
        bundle.putString("b_tags", album.tags);
        bundle.putString("badge1", album.badge1);
        bundle.putString("badge2", album.badge2);
        bundle.putString("badge3", album.badge3);
        return bundle;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment system attaches the returned view
        // itself.
        View view = inflater.inflate(com.valtatec.app.R.layout.fragment_mic_stag_grid, container, false);
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) view.findViewById(com.valtatec.app.R.id.swipe_refresh_layout_mic);
        stagGridView = (AutoFitStagGridRecyclerView) view.findViewById(com.valtatec.app.R.id.mic_stag_grid);
        progressBar = (ProgressBar) view.findViewById(com.valtatec.app.R.id.progress_bar);
        emptyView = view.findViewById(com.valtatec.app.R.id.empty_view);
        // No pull gesture reloads this grid.
        swipeLayout.setEnabled(false);
        ImageView emptyIcon = (ImageView) view.findViewById(com.valtatec.app.R.id.empty_icon);
        if (emptyIcon != null) {
            emptyIcon.setImageDrawable(ThemeDrawables.getDrawable(c0(), com.valtatec.app.R.drawable.ic_mic_96dp));
        }
        // Built here but attached to the grid in Z, with this fragment passed as its click
        // listener.
        adapter = new TelraLixGridAdapter(e0(), this);
        return view;
    }

    @Override
    public final void P() {
        // Removes the listener added in V before setting F.
        AppPreferences.unregisterPreferenceListener(e0(), refreshListener);
        F = true;
    }

    @Override
    public final void T() {
        F = true;
        // The null check covers a call made before onCreateView has set the bar.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), refreshListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written under the same key that a0 reads back; nothing is saved when the grid or its
        // layout manager is missing.
        if (stagGridView != null && stagGridView.getLayoutManager() != null) {
            outState.putParcelable("parcelable.recycler.layout", stagGridView.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        TelraLixGridAdapter adapter = this.adapter;
        stagGridView.setItemAnimator(new DefaultItemAnimator());
        stagGridView.setAdapter(adapter);
        stagGridView.setEmptyView(emptyView);
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes.
        this.viewModel = new ViewModelProvider(this).get(RecentMicViewModel.class);
        // When "is_recent_mic_refreshed" is set, posts load straight from the view model.
        // Otherwise a TelraLixRecentWorker request tagged "recent_mic_post_refresh_work" is queued
        // under the unique name "name_recent_mic_refresh_work" with REPLACE.
        boolean isRecentMicRefreshed = ViewInflater.getBoolean(e0(), 0, "is_recent_mic_refreshed", false);
        if (isRecentMicRefreshed) {
            viewModel.loadPosts();
        } else {
            AndroidViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                Context context = viewModel.getApplication().getApplicationContext();
                t4.i_2 workRequest = (t4.i_2) ((t4.i_2.a_2) new t4.i_2.a_2(TelraLixRecentWorker.class).a("recent_mic_post_refresh_work")).b();
                a0_2.h(context).a("name_recent_mic_refresh_work", t4.c_2.REPLACE, workRequest).p();
            }
        }
        RecentMicViewModel vm = this.viewModel;
        // Both subscriptions use the view lifecycle owner, which ties them to the fragment's view
        // rather than to the fragment itself.
        vm.posts.d(getViewLifecycleOwner(), new CallbackAdapter(this, 16));
        a0_2 workManager = vm.workManager;
        workManager.l();
        // The tag matches the one put on the worker request above, so ActionWrapper gets that
        // worker's state together with the view model.
        workManager.i("recent_mic_post_refresh_work").d(getViewLifecycleOwner(), new ActionWrapper(this, 7, vm));
    }

    @Override
    public final void a0(Bundle savedInstanceState) {
        F = true;
        // Restores the grid position only when saved state exists and both the grid and its layout
        // manager are set.
        if (savedInstanceState != null && stagGridView != null && stagGridView.getLayoutManager() != null) {
            Parcelable state = savedInstanceState.getParcelable("parcelable.recycler.layout");
            stagGridView.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    public final void openPost(Bundle bundle) {
        // The whole bundle travels under "i_bundle"; startClassWithAds receives the intent, the
        // target class and the bundle.
        Intent intent = e1_2.g("i_bundle", bundle);
        // A bundle without "format" counts as non-video. For video, a missing m_module_player
        // counts as empty and falls through to MicPlayerExoActivity. Every other format opens
        // PostDetailActivity.
        if ("video".equalsIgnoreCase(bundle.getString("format"))) {
            String modulePlayer = bundle.getString("m_module_player", "");
            // Matching ignores case, so format "Video" with player "yt" opens
            // MicPlayerYoutubeWebActivity.
            if ("WEB".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, MicPlayerWebActivity.class, bundle);
            } else if ("WEB_FS".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, ModuleWebViewActivity.class, bundle);
            } else if ("YT".equalsIgnoreCase(modulePlayer)) {
                startClassWithAds(intent, MicPlayerYoutubeWebActivity.class, bundle);
            } else {
                startClassWithAds(intent, MicPlayerExoActivity.class, bundle);
            }
        } else {
            startClassWithAds(intent, PostDetailActivity.class, bundle);
        }
        pendingBundle = null;
    }
}
