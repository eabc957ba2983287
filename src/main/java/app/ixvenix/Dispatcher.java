/*
 * Bundles many unrelated callbacks into one class: each instance holds a target object and an int
 * type, and whichever interface method the caller invokes casts target to the class that method
 * expects. onChanged and test also switch on type to pick the target class, so the pair passed to
 * the constructor must agree or a ClassCastException follows. The other callbacks ignore type.
 * Paths include committing input-method content into a view, reacting to background-work progress
 * in list and search screens, finishing crash-report sends, adding an auth header to an HTTP
 * request and toggling a web player's fullscreen mode.
 */
package app.ixvenix;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.Data;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.valtatec.app.R;
import com.valtatec.app.service.modules.mub.MubPostSearchWebWorker;
import com.valtatec.app.service.modules.muv.MuvPostSearchWebWorker;
import com.valtatec.app.ui.activities.DeepLinkActivity;
import com.valtatec.app.ui.view.AutoFitGridRecyclerView;
import com.onesignal.d3_2;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.util.fi.Predicate;

import html.HtmlElement;
import html.HtmlElement2;
import html.TextNode;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ui.adapters.MavPostAdapter;
import app.bridge.LiveDataHolder;
import bridge.LiveDataItem;
import config.RemoteConfig;
import app.dispatch2.Constants;
import display.AdDisplayState;
import app.entry.SearchResultsFragment;
import app.feeds.FeedSearchViewModel;
import guard.SyncGuard;
import helpers.ViewInflater;
import installations.AuthTokenResult;
import app.mav.RelatedPostsFragment2;
import mic.MicGridFragment;
import app.mic.MicListFragment;
import mic.MicPlaceholderFragment;
import app.mic.RelatedPostsFragment;
import app.ui.mub.MubPostListFragment;
import app.ui.mub.MubPostSearchFragment;
import mubmodel.MubSearchViewModel;
import muvmodel.MuvSearchViewModel;
import paging.PagedList;
import push.PushIntentHandler;
import app.related.MuvSearchFragment;
import reports.CrashReport;
import reports.ReportSender;
import app.search.MavListFragment;
import store.StoreOperation;
import app.support.ListenerSet;
import app.tasks.TaskRunnable;
import traversal.NodeVisitor;
import ads.AppPreferences;
import ads.HttpClientHelper;
import viewcontent.ContentPayload;
import viewcontent.ViewContentHelper;
import app.webplayer.BasePlayerActivity;
import app.webplayer.WebPlayerActivity2;
import app.work.ExistingWorkPolicy;
import app.work.FeedItem;
import app.work.OneTimeWorkRequest;
import app.work.WorkRequest;
import workimpl.WorkManager;

public final class Dispatcher
    implements CommitContentListener,
        ListenerSet.Event,
        SyncGuard.CriticalSection,
        Continuation,
        OnCompleteListener,
        SuccessContinuation,
        OnFailureListener,
        AdDisplayState.OnResultListener,
        Observer,
        Predicate,
        NodeVisitor {

  /**
   * Selects the branch in onChanged and test: values 9 to 17 have their own onChanged branch, 19
   * has its own test branch, and any other value takes each method's default branch.
   */
  public final int type;

  /**
   * Object every callback acts on; its runtime class has to match the callback invoked and, for
   * onChanged and test, the type.
   */
  public final Object target;

  public Dispatcher(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  /**
   * Turns an input method's content commit into a ContentPayload and hands it to the target, which
   * must be a View. Returns true only when ViewContentHelper.performReceiveContent returns null;
   * any other result gives false, so ContentInputConnection then passes the commit on to the
   * wrapped connection.
   */
  public final boolean commitInputContent(
      InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
    View view = (View) this.target;
    int sdkInt = Build.VERSION.SDK_INT;
    boolean accepted = true;
    // Flag 1: the IME asks the editor to grant read permission on the content URI.
    if (sdkInt >= 25 && (flags & 1) != 0) {
      try {
        // A failed grant ends the commit with false before any payload is built.
        inputContentInfo.impl.requestPermission();
      } catch (Exception e) {
        Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
        return false;
      }
      InputContentInfo info = (InputContentInfo) inputContentInfo.impl.getInfoObject();
      // The caller's bundle is copied rather than modified, and a null bundle becomes an empty
      // one, so the extra below can always be added.
      if (opts == null) {
        opts = new Bundle();
      } else {
        opts = new Bundle(opts);
      }
      // Places the platform info object among the extras so the receiving view can reach it under
      // this key.
      opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
    }
    InputContentInfoCompat.ContentInfoImpl impl;
    // The clip carries one item, the content URI, labelled with the info's description; impl is
    // captured here for the link URI below.
    ClipData clip =
        new ClipData(
            inputContentInfo.impl.getDescription(),
            new ClipData.Item((impl = inputContentInfo.impl).getContentUri()));
    ContentPayload.Builder builder;
    // Source 2: content inserted by an input method.
    if (sdkInt >= 31) {
      // From API 31 the platform-backed builder is used; both builders receive the same clip, link
      // URI and extras below.
      builder = new ContentPayload.Api31Builder(clip, 2);
    } else {
      builder = new ContentPayload.LegacyBuilder(clip, 2);
    }
    builder.setLinkUri(impl.getLinkUri());
    builder.setExtras(opts);
    if (ViewContentHelper.performReceiveContent(view, builder.build()) == null) {
      return accepted;
    }
    return false;
  }

  @Override
  public Object execute() {
    return ((StoreOperation) this.target).perform();
  }

  @Override
  public void appendText(HtmlElement2 node, int depth) {
    StringBuilder blockText = (StringBuilder) this.target;
    List<HtmlElement> list = HtmlElement.EMPTY_CHILDREN;
    if (node instanceof TextNode) {
      blockText.append(((TextNode) node).getWholeText());
    } else if (node.nodeName().equals("br")) {
      blockText.append("\n");
    }
  }

  @Override
  public void finishNode(HtmlElement2 node, int depth) {}

  @Override
  public void invoke(Object obj) {
    int defaultFlag = Constants.DEFAULT_FLAG;
    ((LiveDataHolder.LiveDataObserver) obj).onChanged((LiveDataItem) this.target);
  }

  @Override
  public void onChanged(Object obj) {
    switch (this.type) {
      case 9:
        SearchResultsFragment searchResultsFragment = (SearchResultsFragment) this.target;
        List<FeedItem> list2 = (List) obj;
        int noFlags = SearchResultsFragment.NO_FLAGS;
        searchResultsFragment.getClass();
        if (list2 == null || list2.isEmpty()) {
          return;
        }
        FeedItem feedItem = list2.get(0);
        // While the work runs the progress bar is shown and nothing else happens; a null progress
        // bar just skips the visibility change.
        if (!feedItem.state.isFinished()) {
          View view3 = searchResultsFragment.progressBar;
          if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
            return;
          }
          return;
        }
        View view4 = searchResultsFragment.progressBar;
        if (view4 != null) {
          view4.setVisibility(View.INVISIBLE);
        }
        FeedSearchViewModel feedSearchViewModel = searchResultsFragment.viewModel;
        // Once finished, the view model's io executor runs a TaskRunnable built from the view
        // model, 15 and the fragment's current search query.
        feedSearchViewModel.executors.io.execute(
            new TaskRunnable(feedSearchViewModel, 15, searchResultsFragment.searchQuery));
        return;
      case 10:
        RelatedPostsFragment2 relatedPostsFragment2 = (RelatedPostsFragment2) this.target;
        List<FeedItem> list3 = (List) obj;
        int defaultIndex = RelatedPostsFragment2.DEFAULT_INDEX;
        relatedPostsFragment2.getClass();
        if (list3 == null || list3.isEmpty()) {
          return;
        }
        // Finished work shows the load-more control; any other state shows the loading-more state.
        if (list3.get(0).state.isFinished()) {
          relatedPostsFragment2.showLoadMore();
          return;
        } else {
          relatedPostsFragment2.showLoadingMore();
          return;
        }
      case 11:
        RelatedPostsFragment relatedPostsFragment = (RelatedPostsFragment) this.target;
        List<FeedItem> list4 = (List) obj;
        int defaultSpacing = RelatedPostsFragment.defaultSpacing;
        relatedPostsFragment.getClass();
        if (list4 == null || list4.isEmpty()) {
          return;
        }
        FeedItem feedItem2 = list4.get(0);
        boolean relatedFinished = feedItem2.state.isFinished();
        // A missing is_has_failed key reads as false, so only an explicit failure flag counts; the
        // same default applies to no_results_found below.
        boolean relatedFailed = feedItem2.output.getBoolean("is_has_failed", false);
        if (!relatedFinished) {
          relatedPostsFragment.showLoading();
          return;
        }
        relatedPostsFragment.hideLoading();
        // The delayed runnable is posted when finished work failed, or when it succeeded and the
        // adapter exists but holds no items; a finished success with items, or with no adapter,
        // returns here.
        if (!relatedFailed) {
          MavPostAdapter mavPostAdapter = relatedPostsFragment.postAdapter;
          if (mavPostAdapter == null || mavPostAdapter.getItemCount() != 0) {
            return;
          }
        }
        // Posted to the main looper after 500 ms; TimeUnit.MILLISECONDS.toMillis(500L) is simply
        // 500.
        new Handler(Looper.getMainLooper())
            .postDelayed(
                new androidx.activity.g(relatedPostsFragment, 16),
                TimeUnit.MILLISECONDS.toMillis(500L));
        return;
      case 12:
        MicGridFragment micGridFragment = (MicGridFragment) this.target;
        List<FeedItem> list5 = (List) obj;
        int gridFlag = MicGridFragment.DEFAULT_FLAG;
        micGridFragment.getClass();
        if (list5 == null || list5.isEmpty()) {
          return;
        }
        FeedItem feedItem3 = list5.get(0);
        boolean gridFinished = feedItem3.state.isFinished();
        boolean gridFailed = feedItem3.output.getBoolean("is_has_failed", false);
        if (!gridFinished) {
          SwipeRefreshLayout swipeRefreshLayout = micGridFragment.swipeRefresh;
          // The 150 ms runnable is posted only when the swipe-refresh layout exists and its c
          // field is false.
          if (swipeRefreshLayout != null && !swipeRefreshLayout.c) {
            swipeRefreshLayout.postOnAnimationDelayed(
                new androidx.activity.g(micGridFragment, 18), 150L);
          }
          micGridFragment.recyclerView.showContent();
          return;
        }
        SwipeRefreshLayout swipeRefreshLayout2 = micGridFragment.swipeRefresh;
        if (swipeRefreshLayout2 != null) {
          // Finished work posts a different runnable after 250 ms, then chooses between error and
          // content for the grid.
          swipeRefreshLayout2.postOnAnimationDelayed(
              new androidx.fragment.app.g(micGridFragment, 19), 250L);
        }
        AutoFitGridRecyclerView autoFitGridRecyclerView = micGridFragment.recyclerView;
        if (autoFitGridRecyclerView != null) {
          // On failure the error text depends on network availability: no network gives the
          // no-connection string, otherwise the generic error string; with no error view only
          // showError runs.
          if (gridFailed) {
            autoFitGridRecyclerView.showError();
            View view5 = micGridFragment.errorView;
            if (view5 != null) {
              TextView textView = (TextView) view5.findViewById(R.id.error_msg);
              if (!HttpClientHelper.isNetworkAvailable(micGridFragment.e0())) {
                textView.setText(micGridFragment.B(R.string.error_msg_not_network_connection));
                return;
              } else {
                textView.setText(micGridFragment.B(R.string.error));
                return;
              }
            }
            return;
          }
          autoFitGridRecyclerView.showContent();
          return;
        }
        return;
      case 13:
        MicListFragment micListFragment = (MicListFragment) this.target;
        List<FeedItem> list6 = (List) obj;
        int listFlag = MicListFragment.displayType;
        micListFragment.getClass();
        if (list6 == null || list6.isEmpty()) {
          return;
        }
        // Running work shows the load-more bar; finished work removes it from layout with GONE,
        // unlike the INVISIBLE used in branch 9.
        if (!list6.get(0).state.isFinished()) {
          View view6 = micListFragment.loadMoreBar;
          if (view6 != null) {
            view6.setVisibility(View.VISIBLE);
            return;
          }
          return;
        }
        View view7 = micListFragment.loadMoreBar;
        if (view7 != null) {
          view7.setVisibility(View.GONE);
          return;
        }
        return;
      case 14:
        MicPlaceholderFragment micPlaceholderFragment = (MicPlaceholderFragment) this.target;
        List<FeedItem> list7 = (List) obj;
        int placeholderFlag = MicPlaceholderFragment.DEFAULT_FLAG;
        micPlaceholderFragment.getClass();
        if (list7 == null || list7.isEmpty()) {
          return;
        }
        // The progress view is VISIBLE while the work runs and GONE once it has finished.
        if (!list7.get(0).state.isFinished()) {
          View view8 = micPlaceholderFragment.progressView;
          if (view8 != null) {
            view8.setVisibility(View.VISIBLE);
            return;
          }
          return;
        }
        View view9 = micPlaceholderFragment.progressView;
        if (view9 != null) {
          view9.setVisibility(View.GONE);
          return;
        }
        return;
      case 15:
        MubPostListFragment mubPostListFragment = (MubPostListFragment) this.target;
        PagedList pagedList = (PagedList) obj;
        // A null PagedList is ignored; otherwise the list goes to the adapter's differ, provided
        // the adapter exists.
        if (pagedList == null) {
          int postListFlag = MubPostListFragment.MAX_POST_PER_PAGE;
          mubPostListFragment.getClass();
          return;
        }
        app.feed.ui.MavPostAdapter postAdapter = mubPostListFragment.postAdapter;
        if (postAdapter != null) {
          postAdapter.differ.submitList(pagedList);
          return;
        }
        return;
      case 16:
        MubPostSearchFragment mubPostSearchFragment = (MubPostSearchFragment) this.target;
        List<FeedItem> list8 = (List) obj;
        int flags = MubPostSearchFragment.DEFAULT_FLAG;
        mubPostSearchFragment.getClass();
        if (list8 == null || list8.isEmpty()) {
          return;
        }
        FeedItem feedItem4 = list8.get(0);
        boolean finished = feedItem4.state.isFinished();
        androidx.work.Data dataOutput = feedItem4.output;
        // Both flags are stored from the output before the finished check, so they follow the
        // latest item in either state.
        mubPostSearchFragment.isNoResults = dataOutput.getBoolean("no_results_found", false);
        boolean mubFailed = dataOutput.getBoolean("is_has_failed", false);
        mubPostSearchFragment.hasError = mubFailed;
        // While work runs the not-found view is hidden and both flags are reset to false, so flags
        // read from an unfinished item never stick.
        if (!finished) {
          mubPostSearchFragment.notFoundView.setVisibility(View.GONE);
          mubPostSearchFragment.isNoResults = false;
          mubPostSearchFragment.hasError = false;
          View view10 = mubPostSearchFragment.progressBar;
          if (view10 != null) {
            view10.setVisibility(View.VISIBLE);
            return;
          }
          return;
        }
        View view11 = mubPostSearchFragment.progressBar;
        if (view11 != null) {
          view11.setVisibility(View.GONE);
        }
        // After a finished local search, a web search worker is queued with the view model's query
        // as its search_query input.
        MubSearchViewModel searchViewModel = mubPostSearchFragment.viewModel;
        Application application2 = searchViewModel.getApplication();
        android.content.Context applicationContext2 = application2.getApplicationContext();
        HashMap hashMap2 =
            ViewInflater.createMap(
                "search_query", searchViewModel.query);
        Data data2 = new Data(hashMap2);
        Data.toByteArrayInternal(data2);
        WorkRequest.WorkRequestBuilder builder2 =
            new OneTimeWorkRequest.OneTimeWorkRequestBuilder(MubPostSearchWebWorker.class);
        // Input data is set straight on the work spec before build, so the built request carries
        // it.
        builder2.workSpec.input = data2;
        OneTimeWorkRequest oneTimeWorkRequest2 =
            (OneTimeWorkRequest)
                ((OneTimeWorkRequest.OneTimeWorkRequestBuilder)
                        builder2.addTag("mub_web_search_refresh_work"))
                    .build();
        // Queued under a fixed unique name with the REPLACE policy, so every finished search
        // reuses the same unique work name.
        WorkManager.getInstance(applicationContext2)
            .enqueueUniqueWork(
                "name_mub_web_search_refresh_work",
                ExistingWorkPolicy.REPLACE,
                oneTimeWorkRequest2)
            .enqueue();
        return;
      case 17:
        MuvSearchFragment muvSearchFragment = (MuvSearchFragment) this.target;
        List<FeedItem> list9 = (List) obj;
        int flags2 = MuvSearchFragment.DEFAULT_INDEX;
        muvSearchFragment.getClass();
        if (list9 == null || list9.isEmpty()) {
          return;
        }
        // Mirrors branch 16 with the muv fragment, worker, tag and unique name; the flag reset on
        // unfinished work serves the same purpose.
        FeedItem feedItem5 = list9.get(0);
        boolean finished2 = feedItem5.state.isFinished();
        androidx.work.Data dataOutput2 = feedItem5.output;
        muvSearchFragment.noResults = dataOutput2.getBoolean("no_results_found", false);
        boolean muvFailed = dataOutput2.getBoolean("is_has_failed", false);
        muvSearchFragment.hasError = muvFailed;
        if (!finished2) {
          muvSearchFragment.notFoundView.setVisibility(View.GONE);
          muvSearchFragment.noResults = false;
          muvSearchFragment.hasError = false;
          View view12 = muvSearchFragment.searchProgress;
          if (view12 != null) {
            view12.setVisibility(View.VISIBLE);
            return;
          }
          return;
        }
        View view13 = muvSearchFragment.searchProgress;
        if (view13 != null) {
          view13.setVisibility(View.GONE);
        }
        MuvSearchViewModel searchViewModel2 = muvSearchFragment.viewModel;
        Application application3 = searchViewModel2.getApplication();
        android.content.Context applicationContext3 = application3.getApplicationContext();
        HashMap hashMap3 =
            ViewInflater.createMap(
                "search_query", searchViewModel2.query);
        Data data3 = new Data(hashMap3);
        Data.toByteArrayInternal(data3);
        WorkRequest.WorkRequestBuilder builder3 =
            new OneTimeWorkRequest.OneTimeWorkRequestBuilder(MuvPostSearchWebWorker.class);
        builder3.workSpec.input = data3;
        OneTimeWorkRequest oneTimeWorkRequest3 =
            (OneTimeWorkRequest)
                ((OneTimeWorkRequest.OneTimeWorkRequestBuilder)
                        builder3.addTag("muv_web_search_refresh_work"))
                    .build();
        WorkManager.getInstance(applicationContext3)
            .enqueueUniqueWork(
                "name_muv_web_search_refresh_work",
                ExistingWorkPolicy.REPLACE,
                oneTimeWorkRequest3)
            .enqueue();
        return;
      default:
        // Every type outside 9 to 17 lands here, so the target must then be a MavListFragment; its
        // load-more bar is GONE once finished and VISIBLE while running.
        MavListFragment mavListFragment = (MavListFragment) this.target;
        List<FeedItem> list10 = (List) obj;
        int startPosition = MavListFragment.START_POSITION;
        mavListFragment.getClass();
        if (list10 == null || list10.isEmpty()) {
          return;
        }
        if (list10.get(0).state.isFinished()) {
          View view14 = mavListFragment.loadMoreBar;
          if (view14 != null) {
            view14.setVisibility(View.GONE);
            return;
          }
          return;
        }
        View view15 = mavListFragment.loadMoreBar;
        if (view15 != null) {
          view15.setVisibility(View.VISIBLE);
          return;
        }
        return;
    }
  }

  @Override
  public Object then(Task task) {
    ReportSender crashlyticsReportDataTransportTransformer = (ReportSender) this.target;
    crashlyticsReportDataTransportTransformer.getClass();
    if (task.isSuccessful()) {
      CrashReport report = (CrashReport) task.getResult();
      d3_2 logger = d3_2.u;
      logger.e("Crashlytics report successfully enqueued to DataTransport: " + report.getReportId());
      File file = report.getFile();
      // A failed delete is logged but leaves the result unchanged, so the file can remain on disk.
      if (file.delete()) {
        logger.e("Deleted report file: " + file.getPath());
        return Boolean.TRUE;
      }
      logger.S("Crashlytics could not delete report file: " + file.getPath(), null);
      return Boolean.TRUE;
    }
    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
    return Boolean.FALSE;
  }

  @Override
  public void onComplete(Task task) {
    PushIntentHandler.handle((Intent) this.target);
  }

  @Override
  public void onFailure(Exception exc) {
    DeepLinkActivity deepLinkActivity = (DeepLinkActivity) this.target;
    boolean handled = DeepLinkActivity.sHandled;
    deepLinkActivity.handleIntent();
  }

  @Override
  public Task then(Object obj) {
    int[] table = com.google.firebase.remoteconfig.internal.d_2.p;
    ((HttpURLConnection) this.target)
        .setRequestProperty("X-Goog-Firebase-Installations-Auth", ((AuthTokenResult) obj).getToken());
    return Tasks.forResult(null);
  }

  @Override
  public boolean test(Object obj) {
    int kind = this.type;
    Object owner = this.target;
    switch (kind) {
      case 19:
        return AppConfigChecker.b((AppConfigChecker) owner, (Class) obj);
      default:
        return VersionBasedDnsResourceCache.a((String) owner, (Map) obj);
    }
  }

  @Override
  public void applyFullscreen(boolean z) {
    WebPlayerActivity2 webPlayerActivity = (WebPlayerActivity2) this.target;
    int defaultFlag = WebPlayerActivity2.DEFAULT_FLAG;
    if (z) {
      webPlayerActivity.mediaFlags =
          webPlayerActivity.getWindow().getDecorView().getSystemUiVisibility();
      webPlayerActivity.sessionFlags = webPlayerActivity.getWindow().getNavigationBarColor();
      webPlayerActivity.fullscreenFlags = webPlayerActivity.getRequestedOrientation();
      WindowManager.LayoutParams attributes = webPlayerActivity.getWindow().getAttributes();
      // Two window flag bits, 1024 and 128, are ORed into the current flags; exit clears exactly
      // these bits with their complements -1025 and -129.
      attributes.flags = 1024 | attributes.flags | 128;
      webPlayerActivity.getWindow().setAttributes(attributes);
      // Hide navigation and status bars in immersive mode.
      webPlayerActivity
          .getWindow()
          .getDecorView()
          .setSystemUiVisibility(2054);
      webPlayerActivity.getWindow().setNavigationBarColor(View.MEASURED_STATE_MASK);
      webPlayerActivity.setRequestedOrientation(10);
      // The banner module name comes from remote config and is passed, together with the
      // isIronSource check on that name, to loadNativeDelayed.
      String bannerModule = RemoteConfig.getInstance().getString("default_banner_ads_fullscreen_module_yt");
      webPlayerActivity.loadNativeDelayed(bannerModule, BasePlayerActivity.isIronSource(bannerModule));
    } else {
      WindowManager.LayoutParams attributes2 = webPlayerActivity.getWindow().getAttributes();
      attributes2.flags = (attributes2.flags & -1025) & -129;
      webPlayerActivity.getWindow().setAttributes(attributes2);
      webPlayerActivity
          .getWindow()
          .getDecorView()
          .setSystemUiVisibility(webPlayerActivity.mediaFlags);
      webPlayerActivity.getWindow().setNavigationBarColor(webPlayerActivity.sessionFlags);
      webPlayerActivity.setRequestedOrientation(webPlayerActivity.fullscreenFlags);
      // Leaving fullscreen also destroys the fullscreen banners.
      webPlayerActivity.destroyFullscreenBanners();
    }
    // Both paths record the new mode on the activity and pass it to
    // AppPreferences.setTemporaryHideAd.
    webPlayerActivity.isFullscreen = z;
    AppPreferences.setTemporaryHideAd(webPlayerActivity, z);
  }
}
