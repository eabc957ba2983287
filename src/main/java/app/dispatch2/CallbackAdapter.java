/*
 * Bundles many single-method callbacks into one object that holds a target and an integer kind.
 * The caller picks the interface method; that method casts target to the type it needs, and kind
 * further chooses a branch in invoke and onChanged. The callbacks cover playback observer events,
 * fullscreen toggling in a player activity, decoder module creation, data-store loading, LiveData
 * updates for several list fragments, a background job after a completed task, deep-link handling,
 * remote-config activation, a user-agent lookup and writing a request body. Nothing is shared
 * between calls, and a target of the wrong type surfaces as a ClassCastException.
 */
package app.dispatch2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.x1_2;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.DeepLinkActivity;
import com.valtatec.app.ui.activities.youtube.YoutubePlayerFsActivity;
import com.valtatec.app.ui.view.AutoFitStagGridRecyclerView;
import com.valtatec.app.ui.view.RecyclerEmptyErrorView;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.core.util.fi.Predicate;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.modules.ModuleRegistrar;
import app.modules.ModuleSource;

import org.json.JSONArray;
import org.json.JSONException;

import app.support.ListenerSet;
import app.entry.SearchResultsFragment;
import md.SearchAdapter;
import app.work.FeedItem;
import app.mav.RelatedPostsFragment2;
import app.mav.MavStagGridFragment;
import app.mic.RelatedPostsFragment;
import app.mic.MicListFragment;
import app.mic.TelraLixSearchFragment;
import app.mic.MicPagedFragment;
import app.mic.MicGridFragment;
import app.ui.mub.RecentMubFragment;
import app.ui.mub.MubPostSearchFragment;
import app.related.MuvRecentFragment;
import app.related.MuvSearchFragment;
import app.search.MavListFragment;
import app.search.PrefetchTask;
import app.feed3.MediaAdapter;
import app.ui.adapters.MavPostAdapter;
import app.ui.adapters.TelraLixAdapter;
import app.feed.ui.MubPostAdapter;
import app.feed.ui.FeedEpisodeAdapter;
import app.postgrid.VideoGridAdapter;
import app.postgrid.PostGridAdapter2;
import app.decoder.DecoderFactory;
import app.decoding.DecodingModule;
import app.fallback.FallbackModules;
import app.guard.Guard;
import app.store.DataStore;
import app.links.PendingLink;
import app.linkdata.LinkData;
import ads.AppPreferences;
import ads.HttpClientHelper;
import app.display.AdDisplayState;
import app.bridge.PlaybackHost;
import app.bridge.PlayerInfo;
import app.bridge.TrackFormat;
import config.RemoteConfig;
import config.storage.ConfigCache;
import config.storage.ConfigSnapshot;
import config.abt.ExperimentTracker;
import config.abt.ExperimentException;

public final class CallbackAdapter implements ListenerSet.Event, ModuleSource, Guard.Section, Continuation, OnSuccessListener, AdDisplayState.OnResultListener, Observer, OnCompleteListener, Predicate, NullableSupplier, Request.Body
{
    /**
     * Selects the branch in invoke and onChanged; the other callbacks ignore it. For example, kind
     * 0 in invoke expects a PlaybackSnapshot target, and kind 7 in onChanged expects a
     * SearchResultsFragment.
     */
    public final int kind;
    /**
     * Receiver of every callback. Its runtime type must match the method the caller invokes, for
     * example a TrackFormat for createModules or a byte array for writeTo.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object value)
    {
        // Any kind other than 0 is treated as a PlayerInfo target, so kind 1 and kind 5 behave
        // alike.
        switch (kind)
        {
            case 0:
                PlaybackSnapshot snapshot = (PlaybackSnapshot) target;
                ((PlaybackHost.LiveDataObserver) value).onStateChanged(snapshot.state);
            break;
            default:
                PlayerInfo info = (PlayerInfo) target;
                ((PlaybackHost.LiveDataObserver) value).onPlayerInfoChanged(info);
        }
    }

    @Override
    public final void onResult(boolean fullscreen)
    {
        YoutubePlayerFsActivity activity = (YoutubePlayerFsActivity) target;

        // Entering fullscreen first saves the current system UI visibility, navigation bar colour
        // and orientation so that the else branch can restore them. Leaving without a prior entry
        // restores whatever those fields already held.
        if (fullscreen)
        {
            activity.savedUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // Despite its name, savedScreenFlags holds the navigation bar colour, and the exit
            // branch passes it back to setNavigationBarColor.
            activity.savedScreenFlags = activity.getWindow().getNavigationBarColor();
            activity.savedOrientation = activity.getRequestedOrientation();

            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // Adds the fullscreen and keep-screen-on flags while keeping every other window flag
            // already set.
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attributes);

            // Replaces all visibility bits with immersive, hidden navigation and fullscreen;
            // earlier bits are not kept, which is why they are saved above.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN
            );

            activity.getWindow().setNavigationBarColor(Color.BLACK);

            // Full sensor lets the player rotate to any orientation, including reverse landscape.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // Clears only those two flags; the other window flags survive.
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN & ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attributes);

            activity.getWindow().getDecorView().setSystemUiVisibility(activity.savedUiVisibility);
            activity.getWindow().setNavigationBarColor(activity.savedScreenFlags);

            activity.setRequestedOrientation(activity.savedOrientation);
        }
        // Runs on both branches and passes the new fullscreen state to the preference.
        AppPreferences.setTemporaryHideAd(activity, fullscreen);
    }

    /**
     * The Uri and options are ignored; the modules depend only on the TrackFormat target.
     */
    @Override
    public final ModuleRegistrar[] createModules(Uri uri, Map options)
    {
        return createRenderers();
    }


    /**
     * Always returns a one-element array. It holds a DecodingModule with a decoder built for the
     * format when DecoderFactory.DEFAULT reports support, and a Passthrough module otherwise.
     * createDecoder is only reached after supportsFormat has returned true.
     */
    public final ModuleRegistrar[] createRenderers() {
        TrackFormat format = (TrackFormat) target;
        return new ModuleRegistrar[]{
            (
                DecoderFactory.DEFAULT.supportsFormat(format)
            ) ? new DecodingModule(
                DecoderFactory.DEFAULT.createDecoder(format),
                format
            ) : new FallbackModules.Passthrough(format),
        };
    }

    @Override
    public final Object execute()
    {
        // Returns whatever the DataStore target's load gives, with no caching between calls.
        return ((DataStore) target).load();
    }

    @Override
    public final void onChanged(Object value)
    {
        // Paged-list kinds (7, 10, 11, 15, 16, 17, 18) hand the new list to the fragment's
        // adapter. Work-status kinds (8, 9, 12, 13, 14 and default) inspect only the first
        // FeedItem's state and output data. A null value or a null view or adapter is skipped
        // instead of failing.
        switch (kind) {
            case 7: {
                SearchResultsFragment searchResultsFragment = (SearchResultsFragment) target;
                final s3.f0_2 pagedList = (s3.f0_2) value;
                if (pagedList != null) {
                    SearchAdapter searchAdapter = searchResultsFragment.adapter;
                    if (searchAdapter != null) {
                        searchAdapter.differ.submitList(pagedList);
                    }
                }
            }
            break;
            case 9: {
                MavStagGridFragment mavStagGridFragment = (MavStagGridFragment) target;
                final List<FeedItem> items1 = (List<FeedItem>)value;


                    // A null or empty list leaves the bar as it is. Example: while the first item
                    // is still running the bar is shown, and once it has finished the bar is
                    // hidden.
                    if (items1 != null && !items1.isEmpty()) {
                FeedItem firstItem = items1.get(0);
                boolean booleanVal = firstItem.state.isFinished();


                if (!booleanVal) {
                    View view = mavStagGridFragment.loadMoreBar;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view2 = mavStagGridFragment.loadMoreBar;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                }


                }
            }
            break;
            case 8: {
                RelatedPostsFragment2 relatedPostsFragment2 = (RelatedPostsFragment2) target;
                final List<FeedItem> posts1 = (List<FeedItem>) value;

                if (posts1 != null && !posts1.isEmpty()) {
                    FeedItem feedItem01 = posts1.get(0);
                    boolean finished = feedItem01.state.isFinished();
                    // is_has_failed is read as false when the job output does not set it.
                    boolean bValue = feedItem01.outputData.getBoolean("is_has_failed", false);

                    if (!finished) {
                        relatedPostsFragment2.showProgress();
                    } else {
                        relatedPostsFragment2.hideProgress();

                        // Without a failure, only retry when the adapter exists and is empty
                        if (!bValue) {
                            MediaAdapter mediaAdapter = relatedPostsFragment2.postsAdapter;
                            if (mediaAdapter == null || mediaAdapter.getItemCount() != 0)
                            {
                                // This break leaves the whole switch and skips the delayed retry.
                                // Example: finished, not failed, adapter holding 3 items gives no
                                // retry; failed with 3 items still posts one; not failed with a
                                // null adapter also gives no retry.
                                break;
                            }
                        }
                        // The runnable runs on the main looper 500 ms later;
                        // TimeUnit.MILLISECONDS.toMillis(500L) is simply 500.
                        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.b_2(relatedPostsFragment2, 21), TimeUnit.MILLISECONDS.toMillis(500L));
                    }
                }
            }
            break;
            case 10: {
                RelatedPostsFragment relatedPostsFragment = (RelatedPostsFragment) target;
                final s3.f0_2 pagedList2 = (s3.f0_2) value;

                if (pagedList2 != null) {
                    MavPostAdapter adapter = relatedPostsFragment.postAdapter;
                    if (adapter != null) {
                        adapter.differ.submitList(pagedList2);
                    }
                }
            }
                break;
            case 11: {
                MicPagedFragment mubListFragment = (MicPagedFragment) target;
                final s3.f0_2 mubList = (s3.f0_2) value;

                if (mubList != null) {
                    TelraLixAdapter adapter = mubListFragment.adapter;
                    if (adapter != null) {
                        adapter.differ.submitList(mubList);
                    }
                }
            }
            break;
            case 12: {
                MicListFragment mubMainFragment = (MicListFragment) target;
                final List<FeedItem> mubList2 = (List<FeedItem>) value;

                if (mubList2 != null && !mubList2.isEmpty()) {
                    FeedItem feedItem02 = mubList2.get(0);
                    boolean finished = feedItem02.state.isFinished();
                    boolean bValue = feedItem02.outputData.getBoolean("is_has_failed", false);

                    if (!finished) {
                        SwipeRefreshLayout swipeRefreshLayout = mubMainFragment.swipeRefresh;

                        // The runnable is posted 150 ms later, and only when swipeRefresh.c is
                        // false; while c is true a running update posts nothing.
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.c) {
                            int durationOfMillis = 150 ;
                            swipeRefreshLayout.postOnAnimationDelayed(new androidx.activity.g(mubMainFragment, 19), durationOfMillis);
                        }
                    } else {
                        View loadingView = mubMainFragment.swipeRefresh;
                        if (loadingView != null) {
                            // The finished state posts its runnable 250 ms later, 100 ms more than
                            // the running-state post.
                            int durationMillis = 150 + 100;
                            loadingView.postOnAnimationDelayed(new androidx.fragment.app.g(mubMainFragment, 20), durationMillis);
                        }


                        // On failure the empty-error view is forced into its error state, with
                        // progress, empty and list views hidden and the error view shown. Without
                        // failure, clearError resets it.
                        RecyclerEmptyErrorView emptyErrorView = mubMainFragment.emptyErrorView;
                        if (emptyErrorView != null) {
                            if (bValue) {
                                emptyErrorView.hasError = true;
                                emptyErrorView.hideProgressView();
                                emptyErrorView.hideEmptyView();
                                emptyErrorView.hideListView();
                                emptyErrorView.showErrorView();

                                View errorView = mubMainFragment.errorView;
                                if (errorView != null)
                                {
                                    // The findViewById result is used without a null check, so the
                                    // error layout must contain R.id.error_msg.
                                    TextView errorMsg = (TextView) errorView.findViewById(R.id.error_msg);
                                    // Shows the no-connection text when HttpClientHelper reports
                                    // no network and the generic error text otherwise.
                                    // requireContext throws if the fragment is not attached.
                                    if (!HttpClientHelper.isNetworkAvailable(mubMainFragment.requireContext())) {
                                        errorMsg.setText(mubMainFragment.getString(R.string.error_msg_not_network_connection));
                                    } else {
                                        errorMsg.setText(mubMainFragment.getString(R.string.error));
                                    }
                                }
                            } else {
                                emptyErrorView.clearError();
                            }
                        }

                    }
                }
            }
            break;
            case 13: {
                MicGridFragment mubMainFragment0 = (MicGridFragment) target;
                final List<FeedItem> mubList3 = (List<FeedItem>) value;

                if (mubList3 != null && !mubList3.isEmpty()) {
                    FeedItem feedItem02 = mubList3.get(0);
                    boolean finished = feedItem02.state.isFinished();
                    boolean bValue = feedItem02.outputData.getBoolean("is_has_failed", false);

                    // Unlike kind 12, a still-running job also clears any earlier error on the
                    // grid, and the failure path has no list view to hide.
                    if (!finished) {
                        SwipeRefreshLayout swipeRefreshLayout = mubMainFragment0.swipeRefresh;

                        if (swipeRefreshLayout != null && !swipeRefreshLayout.c) {
                            int durationOfMillis = 150 ;
                            swipeRefreshLayout.postOnAnimationDelayed(new androidx.activity.g(mubMainFragment0, 20), durationOfMillis);
                        }

                        AutoFitStagGridRecyclerView recyclerView0 = mubMainFragment0.recyclerView;
                        if (recyclerView0 != null) {
                            recyclerView0.clearError();
                        }
                    } else {
                        View loadingView = mubMainFragment0.swipeRefresh;
                        if (loadingView != null) {
                            int durationMillis = 150 + 100;
                            loadingView.postOnAnimationDelayed(new androidx.fragment.app.g(mubMainFragment0, 21), durationMillis);
                        }

                        AutoFitStagGridRecyclerView recyclerView1 = mubMainFragment0.recyclerView;
                        if (recyclerView1 != null) {
                            if (bValue) {
                                recyclerView1.hasError = true;
                                recyclerView1.hideProgressView();
                                recyclerView1.hideEmptyView();
                                recyclerView1.showErrorView();

                                View errorView = mubMainFragment0.errorView;
                                if (errorView != null)
                                {
                                    TextView errorMsg = (TextView) errorView.findViewById(R.id.error_msg);
                                    if (!HttpClientHelper.isNetworkAvailable(mubMainFragment0.requireContext())) {
                                        errorMsg.setText(mubMainFragment0.getString(R.string.error_msg_not_network_connection));
                                    } else {
                                        errorMsg.setText(mubMainFragment0.getString(R.string.error));
                                    }
                                }
                            } else {
                                recyclerView1.clearError();
                            }
                        }
                    }
                }
            }
            break;
            case 14: {
                TelraLixSearchFragment mubListFragment0 = (TelraLixSearchFragment) target;
                final List<FeedItem> mubList4 = (List<FeedItem>) value;

                // Same load-more bar handling as kind 9, applied to the search fragment.
                if (mubList4 != null && !mubList4.isEmpty()) {
                    FeedItem feedItem02 = mubList4.get(0);
                    boolean finished = feedItem02.state.isFinished();
                    if (!finished) {
                        View loadingView0 = mubListFragment0.loadMoreBar;
                        if (loadingView0 != null) {
                            loadingView0.setVisibility(View.VISIBLE);
                        }
                    } else {
                        View loadingView = mubListFragment0.loadMoreBar;
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            break;
            case 15: {
                RecentMubFragment recentMubFragment = (RecentMubFragment) target;
                final s3.f0_2 mubPostList = (s3.f0_2) value;

                if (mubPostList != null) {
                    MubPostAdapter adapter = recentMubFragment.adapter;
                    if (adapter != null) {
                        adapter.differ.submitList(mubPostList);
                    }
                }
            }
            break;
            case 16: {
                MubPostSearchFragment mubPostSearchFragment = (MubPostSearchFragment) target;
                final s3.f0_2 mubPostList2 = (s3.f0_2) value;

                if (mubPostList2 != null) {
                    FeedEpisodeAdapter adapter = mubPostSearchFragment.adapter;
                    if (adapter != null) {
                        adapter.differ.submitList(mubPostList2);
                    }
                }
            }
            break;
            case 17: {
                MuvRecentFragment muvRecentFragment = (MuvRecentFragment) target;
                final s3.f0_2 muvDataList = (s3.f0_2) value;

                if (muvDataList != null) {
                    VideoGridAdapter adapter = muvRecentFragment.adapter;
                    if (adapter != null) {
                        adapter.differ.submitList(muvDataList);
                    }
                }
            }
            break;
            case 18: {
                MuvSearchFragment muvSearchFragment0 = (MuvSearchFragment) target;
                final s3.f0_2 muvDataList2 = (s3.f0_2) value;

                if (muvDataList2 != null) {
                    PostGridAdapter2 adapter = muvSearchFragment0.adapter;
                    if (adapter != null) {
                        // This adapter exposes its list holder as items rather than differ.
                        adapter.items.submitList(muvDataList2);
                    }
                }
            }
            break;
            // Any kind not matched above, including 0 to 6, lands here and expects a
            // MavListFragment target. It only schedules the swipe runnables, 150 ms while running
            // and 250 ms when finished, with no error handling.
            default: {
                MavListFragment mavListFragment = (MavListFragment) target;
                List<FeedItem> items = (List<FeedItem>) value;


                if (items != null && !items.isEmpty()) {
                    FeedItem firstItem = items.get(0);

                    boolean finished = firstItem.state.isFinished();

                    if (!finished) {
                        SwipeRefreshLayout layout = mavListFragment.swipeRefresh;
                        if (layout != null && !layout.c) {
                            int durationOfMillis = 150 ;
                            layout.postOnAnimationDelayed(new x1_2(mavListFragment, 24), durationOfMillis);
                        }

                    } else {
                        View view = mavListFragment.swipeRefresh;
                        if (view != null) {
                            int durationMillis = 150 + 100;
                            view.postOnAnimationDelayed(new PrefetchTask(mavListFragment, 0), durationMillis);
                        }

                    }
                }
            }
        }
    }

    @Override
    public final void onComplete(Task task)
    {
        Context context = (Context) target;

        // A failed task does nothing.
        if (task.isSuccessful())
        {
            // A single-thread executor runs the job off the calling thread. Calling shutdown right
            // after execute lets the queued job finish but refuses any further work, so the thread
            // ends once the job returns.
            final ExecutorService bgTasks = Executors.newSingleThreadExecutor();
            final Executor ubTasks = Executors.newFixedThreadPool(3);
            Handler mainThread = new Handler(Looper.getMainLooper());

            // The job receives the context and the completed task.
            bgTasks.execute(new androidx.fragment.app.z0_2(context, 19, task));
            bgTasks.shutdown();
        }
    }

    @Override
    public final boolean test(Object packageName)
    {
        AppConfigChecker checker = (AppConfigChecker) target;
        // The argument must be a String; the boolean comes straight from AppConfigChecker.a with
        // the checker target.
        String packageName0 = (String) packageName;
        return AppConfigChecker.a(checker, packageName0);
    }

    @Override
    public final void onSuccess(Object task)
    {
        DeepLinkActivity activity = (DeepLinkActivity) target;

        PendingLink result = (PendingLink) task;

        // An exception anywhere in parsing, prefix stripping or starting the loader falls back to
        // handleIntent, the same path as a missing link.
        try {
            LinkData linkData = result.data;
            // A missing PendingLink data or deepLink gives null, which leads to the plain-intent
            // path.
            final Uri parse = (linkData != null && linkData.deepLink != null)
                    ? Uri.parse(linkData.deepLink)
                    : null;

            // A parsed link whose string form is empty also takes the plain-intent path.
            if (parse != null && !TextUtils.isEmpty(parse.toString())) {
                String url = parse.toString();

                String scheme1 = activity.getString(R.string.scheme_youtube) + "://";
                if (url.startsWith(scheme1))
                    url = url.substring(scheme1.length());

                String scheme2 = activity.getString(R.string.scheme_my_app) + "://";
                if (url.startsWith(scheme2))
                    url = url.substring(scheme2.length());

                DeepLinkActivity.DeepLinkLoader loader = new DeepLinkActivity.DeepLinkLoader(activity, url);
                // On this path the loader handles the link, and handleIntent is not called.
                loader.start();
            } else {
                activity.handleIntent();
            }

        } catch (Exception e) {
            activity.handleIntent();
        }

    }

    /**
     * Returns true exactly when the task succeeded. A null result still counts as success, and
     * failures to parse or update experiments are only logged. A failed task leaves the fetched
     * cache and experiments untouched.
     */
    @Override
    public final Object then(Task task)
    {
        RemoteConfig configAwareBase = (RemoteConfig) target;

        final boolean isFetchSuccessful;

        if (task.isSuccessful())
        {

            // The cached task is replaced with an already-completed null task while the cache's
            // monitor is held; storage.clear runs after the monitor is released.
            ConfigCache configUpdateListenerRegistrationInfo = configAwareBase.fetchedConfigs;

            synchronized (configUpdateListenerRegistrationInfo)
            {
                configUpdateListenerRegistrationInfo.cachedTask = Tasks.forResult(null);
            }

            // Clearing happens before the result is inspected, so a null result still empties the
            // storage.
            configUpdateListenerRegistrationInfo.storage.clear();

            if (task.getResult() != null) {
                // The experiment array comes from the result snapshot; without an
                // ExperimentTracker it is skipped silently.
                JSONArray abtExperiments = ((ConfigSnapshot) task.getResult()).abtExperiments;
                ExperimentTracker abtTesting = configAwareBase.abTesting;

                if (abtTesting != null) {
                    try {
                        abtTesting.replaceAllExperiments(RemoteConfig.toExperimentList(abtExperiments));
                    } catch (JSONException jsonException) {
                        // JSON errors are logged at error level and update failures at warning
                        // level; neither changes the returned value.
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", jsonException);
                    } catch (ExperimentException abtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", abtException);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }

            isFetchSuccessful = true;
        } else {
            isFetchSuccessful = false;
        }

        // Returned boxed as a Boolean, the result type of this continuation.
        return isFetchSuccessful;
    }

    @Override
    public final Object get()
    {
        com.smaato.sdk.core.datacollector.c_2 collector = (com.smaato.sdk.core.datacollector.c_2) target;
        // A new WebView is created on every call only to read its default user-agent string; no
        // settings are changed.
        return new WebView(collector.a).getSettings().getUserAgentString();
    }

    @Override
    public final void writeTo(OutputStream o)
    {
        // The target must be a byte array; the writing itself is left to Request.a with the given
        // stream.
        byte[] b = (byte[]) target;
        Request.a(b, o);
    }
}
