/*
 * Forwards callbacks from several listener interfaces to one stored target object. An integer
 * kind, fixed at construction, decides the target's type and the branch that handles the event.
 * onChanged handles observer updates in two ways. List cases read the first element's finished and
 * "is_has_failed" values and toggle loading, refresh, error or content views. Paged-list cases
 * pass a non-null list to the fragment adapter's differ. invoke hands the target to the argument
 * object. The other callbacks ignore kind and cast the target to one fixed type each, so every
 * kind must be paired with a target of the matching type or the cast throws ClassCastException.
 */
package app.dispatch2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.c2_2;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.valtatec.app.R;
import com.valtatec.app.ui.view.AutoFitGridRecyclerView;
import com.valtatec.app.ui.view.AutoFitStagGridRecyclerView;
import com.valtatec.app.ui.view.RecyclerEmptyErrorView;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ads.rewarded.BaseStreamDetailFragment;
import app.ads.rewarded.PremiumDialogFragment;
import app.ads.rewarded.RelatedPostsFragment;
import app.ads.rewarded.RelatedPostsFragment2;
import app.mav.MavGridFragment;
import app.mav.MavListFragment;
import app.related.RelatedMuvFragment;
import app.ui.mub.ArtistFragment;
import app.ui.mub.SavedMubFragment;
import app.webplayer.BasePlayerActivity;
import app.webplayer.WebPlayerActivity;
import ads.AppPreferences;
import ads.NetworkUtils;
import config.RemoteConfig;
import display.AdDisplayState;
import feed.FeedHeaderFragment;
import app.feed3.MediaAdapter;
import music.MusicGridFragment;
import music.MusicStaggeredFragment;
import app.feed.ui.FeedPostAdapter;
import app.feed.ui.SimplePostAdapter;
import app.support.m_2;
import search.SearchResultsFragment;
import md.SearchAdapter;
import video.VideoGridFragment;
import video.VideoListFragment;
import app.postgrid.PlaylistAdapter;

/**
 * Shared callback that forwards each event to its target, chosen by {@code kind}.
 */
public final class CallbackDispatcher implements Observer, SuccessContinuation, AdDisplayState.OnResultListener, OnCompleteListener, OnUserEarnedRewardListener, ConnectionStatusWatcher.Callback, m_2.a_2 {

    /**
     * Both values are stored as given and never change. A mismatch between kind and target type is
     * not caught here; it shows up only as a ClassCastException when the first event reaches the
     * dispatcher.
     */
    public CallbackDispatcher(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }

    /**
     * Acts as a task success continuation. The incoming result is ignored, and the chain continues
     * with the task returned by activate() on the target config. The chain's outcome then follows
     * activation rather than the earlier step.
     */
    @Override
    public Task then(Object obj) {
        final RemoteConfig remoteConfig = (RemoteConfig) this.target;
        return remoteConfig.activate();
    }

    /**
     * Cancels the target future once the observed task completes, whether that task succeeded or
     * failed. Passing false lets a run already in progress finish instead of interrupting it.
     */
    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    /**
     * Each case casts both the target and the emitted value to the types it expects. Every kind
     * not listed, including 0 through 6 and 9, falls to the default branch, which treats the
     * target as a SearchResultsFragment and the value as a paged list.
     */
    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 7: {
                BaseStreamDetailFragment fragment = (RelatedPostsFragment) this.target;
                List list = (List) obj;
                int i2 = RelatedPostsFragment.DEFAULT_FLAG2;
                fragment.getClass();
                // Only the first entry of the list drives the UI and later entries are ignored. A
                // null or empty emission leaves the loading state as it was.
                if (list != null && !list.isEmpty()) {
                    t4.m_2 workInfo = (t4.m_2) list.get(0);
                    boolean finished = workInfo.b.a();
                    // The failure flag is read with a default of false, so an entry without the
                    // "is_has_failed" key counts as a success.
                    boolean failed = workInfo.c.b("is_has_failed", false);
                    if (!finished) {
                        fragment.showLoading();
                    } else {
                        fragment.hideLoading();
                        if (failed) {
                            // Only a failed finish schedules work: a runnable built from the
                            // fragment with code 13 runs on the main looper after 500 ms. toMillis
                            // on a millisecond value returns it unchanged, so the delay is exactly
                            // 500. A successful finish only hides loading.
                            new Handler(Looper.getMainLooper())
                                    .postDelayed(new c2_2(fragment, 13), TimeUnit.MILLISECONDS.toMillis(500L));
                        }
                    }
                }
                return;
            }
            case 8: {
                BaseStreamDetailFragment fragment = (RelatedPostsFragment2) this.target;
                List list = (List) obj;
                int i2 = RelatedPostsFragment2.DEFAULT_INT;
                fragment.getClass();
                if (list != null && !list.isEmpty()) {
                    // Same shape as kind 7 but without reading the failure flag, so finished only
                    // switches between showing and hiding progress and nothing is scheduled.
                    if (!((t4.m_2) list.get(0)).b.a()) {
                        fragment.showProgress();
                    } else {
                        fragment.hideProgress();
                    }
                }
                return;
            }
            case 10: {
                app.mav.RelatedPostsFragment fragment = (app.mav.RelatedPostsFragment) this.target;
                s3.f0_2 pagedList = (s3.f0_2) obj;
                // A null paged list changes nothing. A non-null list reaches the adapter's differ
                // only if the adapter already exists; an emission that arrives before the adapter
                // is set is not kept anywhere.
                if (pagedList == null) {
                    int i2 = app.mav.RelatedPostsFragment.REQUEST_CODE;
                    fragment.getClass();
                } else {
                    MediaAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.differ.e(pagedList);
                    }
                }
                return;
            }
            case 11: {
                MavGridFragment fragment = (MavGridFragment) this.target;
                List list = (List) obj;
                int i2 = MavGridFragment.DEFAULT_STATE;
                fragment.getClass();
                // The load-more bar is VISIBLE while finished is false and GONE afterwards. GONE
                // also removes it from layout, so the list can use that space.
                if (list != null && !list.isEmpty()) {
                    if (!((t4.m_2) list.get(0)).b.a()) {
                        View loadingView = fragment.loadMoreBar;
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        View loadingView = fragment.loadMoreBar;
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
            case 12: {
                MavListFragment fragment = (MavListFragment) this.target;
                List list = (List) obj;
                int i2 = MavListFragment.defaultValue;
                fragment.getClass();
                if (list != null && !list.isEmpty()) {
                    t4.m_2 workInfo = (t4.m_2) list.get(0);
                    boolean finished = workInfo.b.a();
                    boolean failed = workInfo.c.b("is_has_failed", false);
                    if (!finished) {
                        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefresh;
                        // While the work runs, the refresh runnable is posted after 150 ms only
                        // when the layout's c field is false. Content is shown at once so items
                        // already loaded stay visible during the refresh.
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.c) {
                            swipeRefreshLayout.postOnAnimationDelayed(new androidx.activity.b_2(fragment, 23), 150L);
                        }
                        RecyclerEmptyErrorView recyclerView = fragment.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.showContent();
                        }
                    } else {
                        // The finished branch always posts its runnable 250 ms later, whether or
                        // not the work failed. The error or content handling below then depends on
                        // the failure flag.
                        View refreshView = fragment.swipeRefresh;
                        if (refreshView != null) {
                            refreshView.postOnAnimationDelayed(new c2_2(fragment, 16), 250L);
                        }
                        RecyclerEmptyErrorView recyclerView = fragment.recyclerView;
                        if (recyclerView != null) {
                            if (failed) {
                                // The failure sequence runs in this order: set hasError, reset the
                                // views, show the error, update the error state, then refresh. The
                                // message text that follows is set only when the fragment has an
                                // errorView.
                                recyclerView.hasError = true;
                                recyclerView.resetViews();
                                recyclerView.showError();
                                recyclerView.updateErrorState();
                                recyclerView.refreshViews();
                                View errorView = fragment.errorView;
                                if (errorView != null) {
                                    TextView errorMessage = (TextView) errorView.findViewById(R.id.error_msg);
                                    // The message is chosen by connectivity at the moment the
                                    // failure is handled. With no connection the not-network
                                    // string is shown, otherwise the generic error string.
                                    if (!NetworkUtils.isConnected(fragment.e0())) {
                                        errorMessage.setText(fragment.B(R.string.error_msg_not_network_connection));
                                    } else {
                                        errorMessage.setText(fragment.B(R.string.error));
                                    }
                                }
                            } else {
                                recyclerView.showContent();
                            }
                        }
                    }
                }
                return;
            }
            case 13: {
                FeedHeaderFragment fragment = (FeedHeaderFragment) this.target;
                List list = (List) obj;
                int i2 = FeedHeaderFragment.DEFAULT_TYPE;
                fragment.getClass();
                if (list != null && !list.isEmpty()) {
                    // Same pattern as kind 11, toggling the header fragment's loadingView between
                    // VISIBLE while running and GONE when finished.
                    if (!((t4.m_2) list.get(0)).b.a()) {
                        View loadingView = fragment.loadingView;
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        View loadingView = fragment.loadingView;
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
            case 14: {
                ArtistFragment fragment = (ArtistFragment) this.target;
                s3.f0_2 pagedList = (s3.f0_2) obj;
                // Same paged-list pattern as kind 10, feeding the artist fragment's
                // SimplePostAdapter only when it exists.
                if (pagedList == null) {
                    int i2 = ArtistFragment.DEFAULT_INDEX;
                    fragment.getClass();
                } else {
                    SimplePostAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.differ.e(pagedList);
                    }
                }
                return;
            }
            case 15: {
                app.ui.mub.RelatedPostsFragment fragment = (app.ui.mub.RelatedPostsFragment) this.target;
                s3.f0_2 pagedList = (s3.f0_2) obj;
                // Same paged-list pattern, feeding this RelatedPostsFragment's SimplePostAdapter.
                if (pagedList == null) {
                    int i2 = app.ui.mub.RelatedPostsFragment.DEFAULT_POSITION;
                    fragment.getClass();
                } else {
                    SimplePostAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.differ.e(pagedList);
                    }
                }
                return;
            }
            case 16: {
                MusicGridFragment fragment = (MusicGridFragment) this.target;
                List list = (List) obj;
                int i2 = MusicGridFragment.DEFAULT_TYPE;
                fragment.getClass();
                // Mirrors kind 12, except that on failure the grid only calls showError, without
                // the hasError, reset, state update and refresh steps.
                if (list != null && !list.isEmpty()) {
                    t4.m_2 workInfo = (t4.m_2) list.get(0);
                    boolean finished = workInfo.b.a();
                    boolean failed = workInfo.c.b("is_has_failed", false);
                    if (!finished) {
                        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.c) {
                            swipeRefreshLayout.postOnAnimationDelayed(new androidx.activity.l_2(fragment, 19), 150L);
                        }
                        fragment.recyclerView.showContent();
                    } else {
                        View refreshView = fragment.swipeRefreshLayout;
                        if (refreshView != null) {
                            refreshView.postOnAnimationDelayed(new androidx.activity.b_2(fragment, 26), 250L);
                        }
                        AutoFitGridRecyclerView recyclerView = fragment.recyclerView;
                        if (recyclerView != null) {
                            if (failed) {
                                recyclerView.showError();
                                View errorView = fragment.errorView;
                                if (errorView != null) {
                                    TextView errorMessage = (TextView) errorView.findViewById(R.id.error_msg);
                                    if (!NetworkUtils.isConnected(fragment.e0())) {
                                        errorMessage.setText(fragment.B(R.string.error_msg_not_network_connection));
                                    } else {
                                        errorMessage.setText(fragment.B(R.string.error));
                                    }
                                }
                            } else {
                                recyclerView.showContent();
                            }
                        }
                    }
                }
                return;
            }
            case 17: {
                MusicStaggeredFragment fragment = (MusicStaggeredFragment) this.target;
                List list = (List) obj;
                int i2 = MusicStaggeredFragment.DEFAULT_TYPE;
                fragment.getClass();
                if (list != null && !list.isEmpty()) {
                    t4.m_2 workInfo = (t4.m_2) list.get(0);
                    boolean finished = workInfo.b.a();
                    boolean failed = workInfo.c.b("is_has_failed", false);
                    if (!finished) {
                        // Mirrors kind 12 for the staggered grid, but its failure sequence has no
                        // updateErrorState call between showError and refreshViews.
                        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.c) {
                            swipeRefreshLayout.postOnAnimationDelayed(new c2_2(fragment, 20), 150L);
                        }
                        fragment.recyclerView.showContent();
                    } else {
                        View refreshView = fragment.swipeRefreshLayout;
                        if (refreshView != null) {
                            refreshView.postOnAnimationDelayed(new androidx.activity.b_2(fragment, 27), 250L);
                        }
                        AutoFitStagGridRecyclerView recyclerView = fragment.recyclerView;
                        if (recyclerView != null) {
                            if (failed) {
                                recyclerView.hasError = true;
                                recyclerView.resetViews();
                                recyclerView.showError();
                                recyclerView.refreshViews();
                                View errorView = fragment.errorView;
                                if (errorView != null) {
                                    TextView errorMessage = (TextView) errorView.findViewById(R.id.error_msg);
                                    if (!NetworkUtils.isConnected(fragment.e0())) {
                                        errorMessage.setText(fragment.B(R.string.error_msg_not_network_connection));
                                    } else {
                                        errorMessage.setText(fragment.B(R.string.error));
                                    }
                                }
                            } else {
                                recyclerView.showContent();
                            }
                        }
                    }
                }
                return;
            }
            case 18: {
                SavedMubFragment fragment = (SavedMubFragment) this.target;
                s3.f0_2 pagedList = (s3.f0_2) obj;
                // Same paged-list pattern, feeding the saved fragment's FeedPostAdapter when it
                // exists.
                if (pagedList == null) {
                    int i2 = SavedMubFragment.DEFAULT_VALUE;
                    fragment.getClass();
                } else {
                    FeedPostAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.differ.e(pagedList);
                    }
                }
                return;
            }
            case 19: {
                // Both app.related.RelatedPostsFragment and RelatedMuvFragment observe with this kind.
                BaseStreamDetailFragment fragment = (BaseStreamDetailFragment) this.target;
                s3.f0_2 pagedList = (s3.f0_2) obj;
                if (pagedList == null) {
                    int i2 = BaseStreamDetailFragment.DEFAULT_FLAG;
                    fragment.getClass();
                } else {
                    // The adapter is read from whichever of the two concrete classes the target
                    // is. Any other BaseStreamDetailFragment subclass reaches the second cast and
                    // throws.
                    PlaylistAdapter adapter = fragment instanceof RelatedMuvFragment
                            ? ((RelatedMuvFragment) fragment).adapter : ((app.related.RelatedPostsFragment) fragment).adapter;
                    if (adapter != null) {
                        adapter.differ.e(pagedList);
                    }
                }
                return;
            }
            case 20: {
                VideoListFragment fragment = (VideoListFragment) this.target;
                List list = (List) obj;
                int i2 = VideoListFragment.DEFAULT_TYPE;
                fragment.getClass();
                if (list != null && !list.isEmpty()) {
                    t4.m_2 workInfo = (t4.m_2) list.get(0);
                    boolean finished = workInfo.b.a();
                    boolean failed = workInfo.c.b("is_has_failed", false);
                    if (!finished) {
                        fragment.showLoading();
                    } else {
                        fragment.hideLoading();
                        if (!failed) {
                            // Without a failure, only retry when the list is still empty.
                            PlaylistAdapter adapter = fragment.adapter;
                            if (adapter == null || adapter.f() != 0) {
                                return;
                            }
                        }
                        // Reached on every failed finish, and on a successful finish whose adapter
                        // exists and whose f() returns 0. For example, failed false with f()
                        // returning 3 returns early, and failed true posts the 500 ms runnable
                        // without checking the adapter.
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new androidx.activity.l_2(fragment, 23),
                                TimeUnit.MILLISECONDS.toMillis(500L));
                    }
                }
                return;
            }
            case 21: {
                VideoGridFragment fragment = (VideoGridFragment) this.target;
                List list = (List) obj;
                int i2 = VideoGridFragment.DEFAULT_TYPE;
                fragment.getClass();
                // Mirrors kind 16 for the video grid, with its own runnables posted at 150 ms
                // while running and 250 ms once finished.
                if (list != null && !list.isEmpty()) {
                    t4.m_2 workInfo = (t4.m_2) list.get(0);
                    boolean finished = workInfo.b.a();
                    boolean failed = workInfo.c.b("is_has_failed", false);
                    if (!finished) {
                        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.c) {
                            swipeRefreshLayout.postOnAnimationDelayed(new androidx.activity.l_2(fragment, 24), 150L);
                        }
                        fragment.recyclerView.showContent();
                    } else {
                        View refreshView = fragment.swipeRefreshLayout;
                        if (refreshView != null) {
                            refreshView.postOnAnimationDelayed(new b2.g(fragment, 19), 250L);
                        }
                        AutoFitGridRecyclerView recyclerView = fragment.recyclerView;
                        if (recyclerView != null) {
                            if (failed) {
                                recyclerView.showError();
                                View errorView = fragment.errorView;
                                if (errorView != null) {
                                    TextView errorMessage = (TextView) errorView.findViewById(R.id.error_msg);
                                    if (!NetworkUtils.isConnected(fragment.e0())) {
                                        errorMessage.setText(fragment.B(R.string.error_msg_not_network_connection));
                                    } else {
                                        errorMessage.setText(fragment.B(R.string.error));
                                    }
                                }
                            } else {
                                recyclerView.showContent();
                            }
                        }
                    }
                }
                return;
            }
            default: {
                SearchResultsFragment fragment = (SearchResultsFragment) this.target;
                s3.f0_2 pagedList = (s3.f0_2) obj;
                if (pagedList == null) {
                    int i2 = SearchResultsFragment.DEFAULT_TYPE;
                    fragment.getClass();
                } else {
                    SearchAdapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.differ.e(pagedList);
                    }
                    // A non-empty list hides emptyView as INVISIBLE, which keeps its layout space.
                    // An empty list leaves the view in its current state, because this branch
                    // never shows it.
                    if (!pagedList.isEmpty()) {
                        View emptyView = fragment.emptyView;
                        if (emptyView != null) {
                            emptyView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Implements the m_2.a_2 callback. For kinds 0 to 2 the argument is cast to m1.j0_2.c_2 and
     * given the target; kind 0 passes the target's m field instead of the target itself. Every
     * other kind falls to the default, which casts to the u1 types.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((m1.j0_2.c_2) obj).v(((t1.b1_2) this.target).m);
                return;
            case 1:
                ((m1.j0_2.c_2) obj).W((m1.b0_2) this.target);
                return;
            case 2:
                ((m1.j0_2.c_2) obj).t((m1.d0_2) this.target);
                return;
            default:
                ((u1.b_2) obj).j0((u1.b_2.a_2) this.target);
                return;
        }
    }

    /**
     * Delegates to the static NetworkStateMonitor.c with the target, so the dispatcher keeps no
     * network state of its own.
     */
    @Override
    public final void onConnectionStateChanged() {
        NetworkStateMonitor.c((NetworkStateMonitor) this.target);
    }

    /**
     * A true value enters fullscreen and false leaves it. Entering first saves the window's state
     * into three activity fields, and leaving writes them back. For example, if the orientation
     * was 1 before entering, loadCount holds 1 and leaving sets it back to 1. Leaving without a
     * prior entry restores whatever those fields already held.
     */
    @Override
    public final void onResult(boolean z) {
        WebPlayerActivity webPlayerActivity = (WebPlayerActivity) this.target;
        int i2 = WebPlayerActivity.DEFAULT_FLAG;
        if (z) {
            Window window = webPlayerActivity.getWindow();
            // retryCount, errorCount and loadCount hold the system UI visibility, navigation bar
            // color and requested orientation as they were before fullscreen. They must be read
            // before the lines below overwrite these values.
            webPlayerActivity.retryCount = window.getDecorView().getSystemUiVisibility();
            Window window2 = webPlayerActivity.getWindow();
            webPlayerActivity.errorCount = window2.getNavigationBarColor();
            webPlayerActivity.loadCount = webPlayerActivity.getRequestedOrientation();
            Window window3 = webPlayerActivity.getWindow();
            WindowManager.LayoutParams attributes = window3.getAttributes();
            // The params are changed in place and must be passed back through setAttributes to
            // take effect.
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attributes.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            window3.setAttributes(attributes);
            webPlayerActivity.getWindow().getDecorView().setSystemUiVisibility(2054);
            webPlayerActivity.getWindow().setNavigationBarColor(-16777216);
            webPlayerActivity.setRequestedOrientation(10);
            // The banner module name is read from remote config at each entry. The same string is
            // passed to loadNativeDelayed together with the isIronSource result for it.
            String f2 = RemoteConfig.getInstance().getString("default_banner_ads_fullscreen_module");
            webPlayerActivity.loadNativeDelayed(f2, BasePlayerActivity.isIronSource(f2));
        } else {
            Window window4 = webPlayerActivity.getWindow();
            WindowManager.LayoutParams attributes2 = window4.getAttributes();
            // The two masks clear flag bits, and setAttributes writes the changed params back,
            // because edits to the returned params object alone are not applied.
            attributes2.flags &= -1025;
            attributes2.flags &= -129;
            window4.setAttributes(attributes2);
            webPlayerActivity.getWindow().getDecorView().setSystemUiVisibility(webPlayerActivity.retryCount);
            webPlayerActivity.getWindow().setNavigationBarColor(webPlayerActivity.errorCount);
            webPlayerActivity.setRequestedOrientation(webPlayerActivity.loadCount);
            // Leaving tears down the fullscreen banners after the window, visibility, color and
            // orientation are restored.
            webPlayerActivity.destroyFullscreenBanners();
        }
        // Both branches end by recording z in isFullscreen and in the temporary hide-ad
        // preference, so the two stay in step with the current mode.
        webPlayerActivity.isFullscreen = z;
        AppPreferences.setTemporaryHideAd(webPlayerActivity, z);
    }

    /**
     * Premium is stored only when G() is true and m is false; otherwise the reward is dropped and
     * nothing retries it. The reward item itself is never read.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        androidx.fragment.app.q premiumDialogFragment = (PremiumDialogFragment) this.target;
        int i2 = PremiumDialogFragment.DEFAULT_TYPE;
        if (premiumDialogFragment.G() && !premiumDialogFragment.m) {
            AppPreferences.setHasPremium(premiumDialogFragment.e0(), true);
        }
    }

    /**
     * Selects the branch in onChanged and invoke. The other callbacks ignore it.
     */
    public final int kind;
    /**
     * The single receiver of every event. Its real type is known only through the cast each
     * callback applies.
     */
    public final Object target;
}
