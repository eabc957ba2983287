/*
 * Lists saved posts in an auto-fitting grid and opens the matching player or detail screen for a
 * tapped post. onCreateView finds the views and builds the adapter. Z attaches the adapter, gets a
 * fragment-scoped SavedMicViewModel, either loads posts directly or queues a refresh worker, and
 * subscribes to both the posts and that worker's tag. The preference listener lives from V to P,
 * and the grid's layout state is saved and restored under one key. openPost adds an "is_go_home"
 * extra, taken from goHome, to the launch intent.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.valtatec.app.service.modules.mic.TelraLixSavedWorker;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.AutoFitGridRecyclerView;

import ads.AppPreferences;
import app.listeners.FeedPrefListener;
import app.callbacks.ConfigFetchWrapper;
import app.dispatch2.ActionDispatcher;
import app.ui.adapters.TelraLixGridAdapter2;
import app.ui.share.BasePremiumActivity;
import mic.SavedMicViewModel;
import model.PlaylistRecord;
import res.ThemeDrawables;
import u4.a0_2;
import util.ViewInflater;

public class SavedMicFragment extends BasePremiumActivity implements TelraLixGridAdapter2.TelraLixGridListener {
    public static final int defaultIndex = 0;

    public TelraLixGridAdapter2 adapter;
    /**
     * Cleared after each openPost call.
     */
    public Bundle pendingBundle = null;
    public AutoFitGridRecyclerView gridView;
    public View emptyView;
    public ProgressBar progressBar;
    /**
     * One instance is registered in V and unregistered in P.
     */
    public final FeedPrefListener refreshListener = new FeedPrefListener(this, 3);

    /**
     * Maps each PlaylistRecord field to a fixed Bundle key, the same keys
     * RecentMicFragment.toBundle uses, so openPost and the launched screens read either bundle
     * alike.
     */
    public static Bundle toBundle(PlaylistRecord record) {
        Bundle bundle = new Bundle();
        bundle.putString("post_id", record.label);
        bundle.putString("m_module", record.module);
        bundle.putString("m_module_player", record.player);
        bundle.putString("title", record.title);
        bundle.putString("duration", record.duration);
        bundle.putString("date", record.date);
        bundle.putLong("date_millis", record.dateMillis);
        bundle.putString("content", record.content);
        bundle.putString("format", record.format);
        bundle.putString("poster", record.poster);
        bundle.putString("thumb", record.thumb);
        bundle.putString("thumbFull", record.thumbFull);
        bundle.putString("stream_data", record.streamData);
        bundle.putString("b_url", record.url);
        bundle.putString("b_categories", record.categories);
        bundle.putString("b_tags", record.tags);
        bundle.putString("badge1", record.badge1);
        bundle.putString("badge2", record.badge2);
        bundle.putString("badge3", record.badge3);
        return bundle;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment system attaches the returned view.
        View view = inflater.inflate(com.valtatec.app.R.layout.fragment_mic_post_search, container, false);
        gridView = (AutoFitGridRecyclerView) view.findViewById(com.valtatec.app.R.id.rvMicList);
        progressBar = (ProgressBar) view.findViewById(com.valtatec.app.R.id.progress_bar);
        emptyView = view.findViewById(com.valtatec.app.R.id.empty_view);
        ImageView emptyIcon = (ImageView) view.findViewById(com.valtatec.app.R.id.empty_icon);
        if (emptyIcon != null) {
            // The empty icon is optional in the layout and is set only when found.
            emptyIcon.setImageDrawable(ThemeDrawables.getDrawable(c0(), com.valtatec.app.R.drawable.ic_mic_96dp));
        }
        // Created here and attached to the grid in Z, with this fragment as the click listener.
        adapter = new TelraLixGridAdapter2(e0(), this);
        return view;
    }

    @Override
    public final void P() {
        AppPreferences.unregisterPreferenceListener(e0(), refreshListener);
        // Removes the listener added in V before setting F.
        F = true;
    }

    @Override
    public final void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), refreshListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the key a0 reads back; skipped when the grid or its layout manager is
        // missing.
        if (gridView != null && gridView.getLayoutManager() != null) {
            outState.putParcelable("parcelable.recycler.layout", gridView.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        TelraLixGridAdapter2 adapter = this.adapter;
        gridView.setItemAnimator(new DefaultItemAnimator());
        gridView.setVerticalScrollBarEnabled(true);
        gridView.setAdapter(adapter);
        gridView.setEmptyView(emptyView);
        // Unlike RecentMicFragment, the view model is held only in a local here;
        // ViewModelProvider(this) returns the same fragment-scoped instance on later calls.
        SavedMicViewModel viewModel = new ViewModelProvider(this).get(SavedMicViewModel.class);
        // When "is_saved_mic_refreshed" is set, posts load directly. Otherwise a
        // TelraLixSavedWorker request tagged "saved_mic_post_refresh_work" is queued under
        // "name_saved_mic_refresh_work" with REPLACE.
        boolean isSavedMicRefreshed = ViewInflater.getBoolean(e0(), 0, "is_saved_mic_refreshed", false);
        if (isSavedMicRefreshed) {
            viewModel.loadPosts();
        } else {
            Context context = viewModel.getApplication().getApplicationContext();
            t4.i_2 workRequest = (t4.i_2) ((t4.i_2.a_2) new t4.i_2.a_2(TelraLixSavedWorker.class).a("saved_mic_post_refresh_work")).b();
            a0_2.h(context).a("name_saved_mic_refresh_work", t4.c_2.REPLACE, workRequest).p();
        }
        // Both subscriptions are bound to the view lifecycle owner, not to the fragment.
        viewModel.posts.d(getViewLifecycleOwner(), new ActionDispatcher(this, 14));
        a0_2 workManager = viewModel.workManager;
        workManager.l();
        // The tag matches the one given to the worker request above, so ConfigFetchWrapper
        // receives that worker's state together with the view model.
        workManager.i("saved_mic_post_refresh_work").d(getViewLifecycleOwner(), new ConfigFetchWrapper(this, 6, viewModel));
    }

    @Override
    public final void a0(Bundle savedInstanceState) {
        F = true;
        // Restores the grid position only when saved state exists and both the grid and its layout
        // manager are set.
        if (savedInstanceState != null && gridView != null && gridView.getLayoutManager() != null) {
            Parcelable state = savedInstanceState.getParcelable("parcelable.recycler.layout");
            gridView.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    public final void openPost(Bundle bundle) {
        Intent intent = e1_2.g("i_bundle", bundle);
        // goHome is passed along so the launched screen receives the "is_go_home" flag; the recent
        // list adds no such extra.
        intent.putExtra("is_go_home", goHome);
        // A missing "format" counts as non-video. A video with an unknown or absent player goes to
        // MicPlayerExoActivity.
        if ("video".equalsIgnoreCase(bundle.getString("format"))) {
            String modulePlayer = bundle.getString("m_module_player", "");
            // Case is ignored: player "web_fs" opens ModuleWebViewActivity, while format "audio"
            // with any player opens PostDetailActivity.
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
