/*
 * Shows saved posts in an auto-fit grid backed by TrendingPostsViewModel, in the same flow as the
 * recent list. N inflates the views and a FeedPostAdapter. Z schedules MubPostSavedWorker when
 * is_saved_mub_refreshed is false or loads posts directly otherwise, then observes the paged
 * result and the worker's state by tag. V and P pair the preference listener, W and a0 save and
 * restore the grid layout, and openPost routes toBundle output to a player or detail activity,
 * adding the is_go_home extra.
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

import app.callbacks.WorkInfoObserver;
import app.data.db.PostDao;
import app.dispatch2.CallbackDispatcher;
import app.feed.ui.FeedPostAdapter;
import app.inflate.ViewInflater;
import app.mub.viewmodel.TrendingPostsViewModel;
import app.webplayer.PrefChangeListener2;
import app.ui.share.BasePremiumActivity;

import com.valtatec.app.R;
import com.valtatec.app.service.modules.mub.MubPostSavedWorker;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.PostDetailActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerWebActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerYoutubeWebActivity;
import com.valtatec.app.ui.view.AutoFitGridRecyclerView;

import ads.AppPreferences;

import i.a_2;

/**
 * Saved Mub Fragment
 */
public class SavedMubFragment extends BasePremiumActivity implements FeedPostAdapter.OnPostClickListener {

    public static final int DEFAULT_VALUE;

    public AutoFitGridRecyclerView gridView;
    public View emptyView;
    public ProgressBar progressBar;
    public FeedPostAdapter adapter;
    /**
     * openPost sets this back to null after each navigation.
     */
    public Bundle pendingBundle = null;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void V() {
        super.V();
        // The final refreshCallback instance registered here is the one P unregisters; a different
        // instance would leave this one registered.
        AppPreferences.registerPreferenceListener(e0(), refreshCallback);
    }

    @Override
    public void P() {
        AppPreferences.unregisterPreferenceListener(e0(), refreshCallback);
        F = true;
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Z uses gridView from rvMubList without a null check, so this layout must provide that
        // id.
        View view = inflater.inflate(R.layout.fragment_mub_post_search, container, false);
        gridView = view.findViewById(R.id.rvMubList);
        progressBar = view.findViewById(R.id.progress_bar);
        emptyView = view.findViewById(R.id.empty_view);
        ImageView icon = view.findViewById(R.id.empty_icon);
        if (icon != null) icon.setImageDrawable(a_2.a(c0(), R.drawable.ic_mub_96dp));
        // The adapter reports clicks back to this fragment as its OnPostClickListener.
        adapter = new FeedPostAdapter(e0(), this);
        return view;
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        // Set recycler view properties
        gridView.setItemAnimator(new DefaultItemAnimator());
        gridView.setVerticalScrollBarEnabled(true);
        gridView.setAdapter(adapter);
        gridView.setEmptyView(emptyView);

        // Setup post request view model
        TrendingPostsViewModel viewModel = new ViewModelProvider(this).get(TrendingPostsViewModel.class);

        // Refresh posts in the background unless already refreshed
        if (!ViewInflater.getBoolean(e0(), Context.MODE_PRIVATE, "is_saved_mub_refreshed", false)) {
            // viewModel lives only in a local variable, so WorkInfoObserver below is handed it
            // explicitly.
            Context context = viewModel.getApplication().getApplicationContext();
            // The tag saved_mub_post_refresh_work set here is the same string observed below,
            // which links this worker to the state observer.
            t4.i_2 savedPostWork =
                    (t4.i_2) ((t4.i_2.a_2) new t4.i_2.a_2(MubPostSavedWorker.class)
                            .a("saved_mub_post_refresh_work"))
                            .b();
            // Scheduled under the unique name name_saved_mub_refresh_work with the REPLACE
            // constant; the name and the tag are separate strings.
            u4.a0_2.h(context)
                    .a("name_saved_mub_refresh_work",
                            t4.c_2.REPLACE, savedPostWork).p();
        } else {
            // When the flag is already true, no work is scheduled and posts load at once.
            viewModel.loadPosts();
        }

        // Observe posts
        viewModel.pagedResult.d(D(),
                new CallbackDispatcher(this, 18));

        // Observe work state
        viewModel.workManager.l();
        // Reached on both branches, after the CallbackDispatcher has been attached for paged
        // results; androidx.work.WorkInfo is given as the type argument, and WorkInfoObserver
        // receives this fragment and the view model.
        viewModel.workManager.<androidx.work.WorkInfo>i("saved_mub_post_refresh_work")
                .d(D(), new WorkInfoObserver(this,
                        viewModel));
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        F = true;

        // A first start gives a null savedInstanceState, and the key must stay identical to the
        // one W writes.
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
            // Written under the key a0 reads, and skipped when no layout manager is attached.
            outState.putParcelable("parcelable.recycler.layout", listState);
        }
    }

    public void openPost(Bundle args) {
        final Intent intent = e1_2.g("i_bundle", args);
        // goHome comes from the base class; the recent list's openPost does not add this extra.
        intent.putExtra("is_go_home", goHome);

        // For example, format video with player WEB_FS opens ModuleWebViewActivity, and a video
        // with no player falls back to the empty default and opens MubPlayerExoActivity. Any other
        // format, or none, opens PostDetailActivity.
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
     * Convert PostDao to Bundle for navigation
     */
    public static Bundle toBundle(PostDao post) {
        // Maps each PostDao field to a navigation key, including the format and m_module_player
        // keys that openPost branches on. post must be non-null, and the date is stored both as
        // text and as date_millis.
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
     * Created with the instance, so V can register it at once.
     */
    public final PrefChangeListener2 refreshCallback = new PrefChangeListener2(
            this, 3);
}
