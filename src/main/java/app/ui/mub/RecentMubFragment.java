/*
 * Shows recent posts in a staggered grid backed by LatestPostsViewModel. N inflates the views and
 * the adapter. Z then either schedules MubPostRecentWorker, when the is_recent_mub_refreshed
 * preference is false, or loads posts directly, and in both cases observes the paged result and
 * the worker's state by its tag. V and P pair the preference listener's registration, W and a0
 * save and restore the grid layout, and openPost routes toBundle output to a player or detail
 * activity.
 */
package app.ui.mub;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.PrefsChangeListener;
import app.callbacks.TaskActionWrapper;
import entity.RecentPostEntity;
import app.dispatch2.CallbackAdapter;
import app.feed.ui.MubPostAdapter;
import app.inflate.ViewInflater;
import app.mub.viewmodel.LatestPostsViewModel;
import app.ui.share.BasePremiumActivity;

import com.valtatec.app.R;
import com.valtatec.app.service.modules.mub.MubPostRecentWorker;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.AutoFitStagGridRecyclerView;

import ads.AppPreferences;

import i.a_2;

/**
 * Recent Mub Fragment
 */
public class RecentMubFragment extends BasePremiumActivity implements MubPostAdapter.MubClickListener {

    public static final int DEFAULT_VALUE;

    public AutoFitStagGridRecyclerView gridView;
    public View emptyView;
    public ProgressBar progressBar;
    public MubPostAdapter adapter;
    public LatestPostsViewModel viewModel;
    /**
     * openPost resets this to null after each navigation.
     */
    public Bundle pendingBundle = null;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void V() {
        super.V();
        // refreshCallback is a final field, so the instance registered here is the same one P
        // unregisters.
        AppPreferences.registerPreferenceListener(e0(), refreshCallback);
    }

    @Override
    public void P() {
        AppPreferences.unregisterPreferenceListener(e0(), refreshCallback);
        F = true;
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Z dereferences gridView and adapter, set here, without null checks, so this layout must
        // contain mub_stag_grid.
        View view = inflater.inflate(R.layout.fragment_mub_stag_grid, container, false);
        SwipeRefreshLayout mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_mub);
        gridView = view.findViewById(R.id.mub_stag_grid);
        progressBar = view.findViewById(R.id.progress_bar);
        emptyView = view.findViewById(R.id.empty_view);
        // The swipe gesture is turned off; data comes from the worker or the direct load in Z.
        mSwipeRefreshLayout.setEnabled(false);
        ImageView icon = view.findViewById(R.id.empty_icon);
        // The empty-state icon is optional in the layout, hence the null check.
        if (icon != null) icon.setImageDrawable(a_2.a(c0(), R.drawable.ic_mub_96dp));
        adapter = new MubPostAdapter(e0(), this);
        return view;
    }

    @Override
    public void Z(Bundle saveInstanceState, View view) {
        // Set recycler view properties
        gridView.setItemAnimator(new DefaultItemAnimator());
        gridView.setAdapter(adapter);
        gridView.setEmptyView(emptyView);

        // Initialize LatestPostsViewModel
        viewModel = new ViewModelProvider(this).get(LatestPostsViewModel.class);

        // Refresh posts in the background unless already refreshed
        if (!ViewInflater.getBoolean(e0(), Context.MODE_PRIVATE, "is_recent_mub_refreshed", false)) {
            if (viewModel != null) {
                Context context = viewModel.getApplication().getApplicationContext();
                // The tag recent_mub_post_refresh_work attached here is the same string observed
                // below, which is how the state observer follows this worker.
                t4.i_2 recentPostWork =
                        (t4.i_2) ((t4.i_2.a_2) new t4.i_2.a_2(MubPostRecentWorker.class)
                                .a("recent_mub_post_refresh_work"))
                                .b();
                // Scheduled under the unique name name_recent_mub_refresh_work, a string separate
                // from the tag, passing the REPLACE constant.
                u4.a0_2.h(context)
                        .a("name_recent_mub_refresh_work",
                                t4.c_2.REPLACE, recentPostWork).p();
            }
        } else {
            // With the flag already true, no work is scheduled and the view model loads posts at
            // once.
            viewModel.loadPosts();
        }

        // Observe posts
        viewModel.pagedResult.d(D(),
                new CallbackAdapter(this, 15));

        // Observe work state
        viewModel.workManager.l();
        // Both branches reach the observers: paged results go to CallbackAdapter built with this
        // fragment, and work state is watched by tag, with TaskActionWrapper given both this
        // fragment and the view model.
        viewModel.workManager.i("recent_mub_post_refresh_work")
                .d(D(), new TaskActionWrapper(this, 4, viewModel));
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        F = true;

        // savedInstanceState is null on a fresh start, and the key read here must match the one W
        // writes.
        if (savedInstanceState != null && gridView != null && gridView.getLayoutManager() != null) {
            // Restore layout
            Parcelable recyclerLayoutState = savedInstanceState.getParcelable("parcelable.recycler.layout");
            gridView.getLayoutManager().onRestoreInstanceState(recyclerLayoutState);
        }
    }

    @Override
    public void W(Bundle outState) {
        if (gridView != null && gridView.getLayoutManager() != null) {
            Parcelable listState = gridView.getLayoutManager().onSaveInstanceState();
            // Stored under the same key that a0 reads back.
            outState.putParcelable("parcelable.recycler.layout", listState);
        }
    }

    @Override
    public void T() {
        F = true;
        // Hides the progress bar only if the layout provided one.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the target from the bundle. For a video format, the player values WEB, WEB_FS and YT,
     * compared ignoring case, pick the matching activity, and any other player, including the
     * empty default, picks MubPlayerExoActivity. A non-video or absent format picks
     * PostDetailActivity. For example, format Video with player yt opens
     * MubPlayerYoutubeWebActivity.
     */
    public void openPost(Bundle args) {
        final Intent intent = e1_2.g("i_bundle", args);
        String format = args.getString("format");
        if ("video".equalsIgnoreCase(format)) {
            String needPlayer = args.getString("m_module_player", "");
            if ("WEB".equalsIgnoreCase(needPlayer)) {
                startClassWithAds(intent, MubPlayerWebActivity.class, args);
            } else if ("WEB_FS".equalsIgnoreCase(needPlayer)) {
                startClassWithAds(intent, ModuleWebViewActivity.class, args);
            } else if ("YT".equalsIgnoreCase(needPlayer)) {
                startClassWithAds(intent, MubPlayerYoutubeWebActivity.class, args);
            } else {
                startClassWithAds(intent, MubPlayerExoActivity.class, args);
            }
        } else {
            startClassWithAds(intent, PostDetailActivity.class, args);
        }
        pendingBundle = null;
    }

    /**
     * Convert RecentPostEntity to Bundle for navigation
     */
    public static Bundle toBundle(RecentPostEntity post) {
        // Copies each entity field into a Bundle, including the format and m_module_player keys
        // that openPost branches on. post must be non-null, null string fields are stored as null,
        // and the date is kept both as text and as date_millis.
        Bundle bundle = new Bundle();

        bundle.putString("post_id", post.postId);
        bundle.putString("m_module", post.module);
        bundle.putString("m_module_player", post.player);
        bundle.putString("title", post.title);
        bundle.putString("duration", post.duration);
        bundle.putString("date", post.date);
        bundle.putLong("date_millis", post.dateMillis);
        bundle.putString("content", post.content);
        bundle.putString("format", post.format);
        bundle.putString("poster", post.poster);
        bundle.putString("thumb", post.thumb);
        bundle.putString("thumbFull", post.thumbFull);
        bundle.putString("stream_data", post.streamData);
        bundle.putString("b_url", post.url);
        bundle.putString("b_categories", post.categories);
        bundle.putString("b_tags", post.tags);
        bundle.putString("badge1", post.badge1);
        bundle.putString("badge2", post.badge2);
        bundle.putString("badge3", post.badge3);

        return bundle;
    }

    /**
     * Built at construction, so it already exists when V registers it.
     */
    public final PrefsChangeListener refreshCallback = new PrefsChangeListener(
            this, 5);
}
