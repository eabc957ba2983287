/*
 * Routes many small callback interfaces through one class. Each instance holds a target object and
 * an integer index, and each interface method casts the target to the type that method expects
 * before handing work to it. In onChanged, apply and invoke the index picks the branch; the other
 * methods ignore it and assume one fixed target type. The casts happen only when a method is
 * called, so a dispatcher must be built with a target that matches the interface method later
 * called on it, or a ClassCastException is thrown there. Both fields are final and set once in the
 * constructor.
 */
package app.dispatch2;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.valtatec.app.R;
import com.valtatec.app.model.modules.web.Source;
import com.valtatec.app.model.modules.web.WebSearch;
import com.valtatec.app.ui.view.RecyclerEmptyErrorView;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.fi.Predicate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.support.ListenerSet;
import app.support.Logger;
import app.support.Numbers;
import app.bridge.FlagSet;
import app.bridge.PlayerHub;
import app.bridge.SizeInfo;
import app.bridge.TrackState;
import app.video.FrameRateTracker;
import app.seek.FrameSeeker;
import app.seek.StreamInfo;
import app.retry.RetryHelper;
import app.persistence.LockManager;
import app.events.DroppedEvent;
import app.deferred.DeferredHandler;
import app.deferred.DeferredSource;
import app.deferred.PendingSource;
import app.providers.ProviderProxy;
import app.html.NodeCallback;
import app.dom.DataChunk;
import app.dom.ElementNode;
import app.dom.HtmlElement;
import app.dom.RawChunk;
import app.dom.TextChunk;
import app.transport.HttpBackend;
import app.logging.LogUtil;
import app.encoders.EncodeException;
import app.responses.ResponseParser;
import app.mic.MicFeedFragment;
import app.mic.RelatedPostsFragment;
import app.mic.RelatedMicFragment;
import app.mic.SavedMicFragment;
import app.ui.base.BasePostFragment;
import app.ui.adapters.MavPostAdapter;
import app.ui.adapters.TelraLixGridAdapter2;
import app.pages.PagedItems;
import app.ui.mub.MubPostListFragment;
import app.ui.mub.MubPostSearchFragment;
import app.related.MuvSearchFragment;
import app.work.FeedItem;
import config.RemoteConfig;
import ads.HttpClientHelper;

public final class ActionDispatcher implements ListenerSet.Event, ListenerSet.Notifier, FrameRateTracker.DisplayWatcher.Listener, FrameSeeker.IndexMapper, RetryHelper.Attempt, LockManager.LockCallback, DeferredSource, Observer, Request.Body, Predicate, NodeCallback {
    /**
     * Selects the branch in onChanged, apply and invoke; the remaining methods never read it.
     */
    public final int index;
    /**
     * Receiver of every forwarded call. Its expected type depends on which interface method runs
     * and, where there is a switch, on index.
     */
    public final Object target;

    /**
     * The target comes first and the index second; mixing them up would only surface later as a
     * failed cast.
     */
    public ActionDispatcher(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void writeTo(OutputStream outputStream) {
        // As a request body, the target must be a byte array; it is passed with the destination
        // stream to LoggingInterceptor.a.
        LoggingInterceptor.a((byte[]) this.target, outputStream);
    }

    @Override
    public final void onChanged(Object obj) {
        // LiveData observer for several fragments. The index picks which fragment the target is
        // and how the emitted value is read. A null or empty list leaves every list-based branch
        // unchanged.
        int i = this.index;
        Source source = null;
        Object obj2 = this.target;
        switch (i) {
            case 1:
                // MuvSearchFragment: the paged search rows feed the view model's posts.
                ((androidx.lifecycle.MediatorLiveData) obj2).setValue(obj);
                return;
            case 11:
                BasePostFragment basePostFragment = (RelatedPostsFragment) obj2;
                List<FeedItem> list2 = (List) obj;
                int i8 = RelatedPostsFragment.defaultSpacing;
                // Only the first work item is inspected. A finished item shows the load-more
                // control, and a running one shows the loading-more state.
                if (list2 != null && !list2.isEmpty()) {
                    FeedItem feedItem2 = list2.get(0);
                    if (feedItem2.state.isFinished()) {
                        basePostFragment.showLoadMore();
                    } else {
                        basePostFragment.showLoadingMore();
                    }
                }
                return;
            case 12:
                RelatedMicFragment relatedMicFragment = (RelatedMicFragment) obj2;
                PagedItems pagedItems = (PagedItems) obj;
                // A null paged list and a missing adapter both skip the submit, so the adapter
                // keeps its current contents.
                if (pagedItems == null) {
                    int i9 = RelatedMicFragment.DEFAULT_AD_VALUE;
                } else {
                    MavPostAdapter relatedMicAdapter = relatedMicFragment.adapter;
                    if (relatedMicAdapter != null) {
                        relatedMicAdapter.differ.submitList(pagedItems);
                    }
                }
                return;
            case 13:
                MicFeedFragment micFeedFragment = (MicFeedFragment) obj2;
                List<FeedItem> list3 = (List) obj;
                int i10 = MicFeedFragment.DEFAULT_INDEX;
                if (list3 == null || list3.isEmpty()) {
                    return;
                }
                FeedItem feedItem3 = list3.get(0);
                // The progress view hides once the first
                // item finishes and reappears for any unfinished one.
                if (feedItem3.state.isFinished()) {
                    View view = micFeedFragment.progressView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    View view2 = micFeedFragment.progressView;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                }
                return;
            case 14:
                SavedMicFragment savedMicFragment = (SavedMicFragment) obj2;
                PagedItems pagedItems2 = (PagedItems) obj;
                if (pagedItems2 == null) {
                    int i11 = SavedMicFragment.defaultIndex;
                } else {
                    TelraLixGridAdapter2 savedMicAdapter = savedMicFragment.adapter;
                    if (savedMicAdapter != null) {
                        savedMicAdapter.differ.submitList(pagedItems2);
                    }
                }
                return;
            case 15:
                MubPostListFragment mubPostListFragment = (MubPostListFragment) obj2;
                List<FeedItem> list4 = (List) obj;
                int i12 = MubPostListFragment.MAX_POST_PER_PAGE;
                if (list4 == null || list4.isEmpty()) {
                    return;
                }
                FeedItem feedItem4 = list4.get(0);
                // A missing "is_has_failed" key in the output data reads as false, so a finished
                // item without it counts as a success.
                boolean isFinished = feedItem4.state.isFinished();
                boolean hasFailed = feedItem4.outputData.getBoolean("is_has_failed", false);
                if (!isFinished) {
                    SwipeRefreshLayout view3 = mubPostListFragment.swipeRefresh;
                    // While work is still running, a 150 ms delayed action is posted on the
                    // refresh layout only if its c flag is false. Nothing else changes until the
                    // item finishes.
                    if (view3 != null && !view3.c) {
                        view3.postOnAnimationDelayed(new androidx.activity.l_2(mubPostListFragment, 20), 150L);
                        return;
                    }
                    return;
                }
                // Once the work finishes, a 250 ms delayed action is posted on the refresh layout,
                // and the list then shows either the error state or its content.
                View view4 = mubPostListFragment.swipeRefresh;
                if (view4 != null) {
                    view4.postOnAnimationDelayed(new androidx.activity.g(mubPostListFragment, 21), 250L);
                }
                RecyclerEmptyErrorView recyclerEmptyErrorView = mubPostListFragment.postList;
                if (recyclerEmptyErrorView != null) {
                    // On failure the empty and loading views are hidden before the error view is
                    // shown. updateViews is called after errorShown has been set.
                    if (hasFailed) {
                        recyclerEmptyErrorView.errorShown = true;
                        recyclerEmptyErrorView.hideEmptyView();
                        recyclerEmptyErrorView.hideLoadingView();
                        recyclerEmptyErrorView.showErrorView();
                        recyclerEmptyErrorView.updateViews();
                        View view5 = mubPostListFragment.errorView;
                        if (view5 != null) {
                            TextView textView = (TextView) view5.findViewById(R.id.error_msg);
                            // The error text depends on current connectivity: with no network the
                            // connection message is shown, otherwise a generic error.
                            if (!HttpClientHelper.isNetworkAvailable(mubPostListFragment.requireContext())) {
                                textView.setText(mubPostListFragment.getString(R.string.error_msg_not_network_connection));
                                return;
                            } else {
                                textView.setText(mubPostListFragment.getString(R.string.error));
                                return;
                            }
                        }
                        return;
                    }
                    recyclerEmptyErrorView.showContent();
                    return;
                }
                return;
            case 16:
                MubPostSearchFragment mubPostSearchFragment = (MubPostSearchFragment) obj2;
                List<FeedItem> list5 = (List) obj;
                int i13 = MubPostSearchFragment.DEFAULT_FLAG;
                if (list5 == null || list5.isEmpty()) {
                    return;
                }
                FeedItem feedItem5 = list5.get(0);
                boolean finished = feedItem5.state.isFinished();
                // hasError is stored before the finished check, so it is updated even while the
                // work is still running.
                mubPostSearchFragment.hasError = feedItem5.outputData.getBoolean("is_has_failed", false);
                if (!finished) {
                    View view6 = mubPostSearchFragment.topProgressBar;
                    if (view6 != null) {
                        view6.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                // After the work finishes, the search runs in the WebView using the first suitable
                // source read from remote config JSON.
                String str = mubPostSearchFragment.searchQuery;
                try {
                    String json = RemoteConfig.getInstance().getString("mub_web_search_json");
                    // A null parse result or a null sources list throws inside the try. Like any
                    // other exception in this block, it ends in showEmptyState.
                    Iterator<Source> it = new Gson().fromJson(json, WebSearch.class).sources.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Source next = it.next();
                        // Only the first source that has a non-empty searchUrl and
                        // isSearchWithWebView set is used; any later ones are ignored.
                        if (next != null && !TextUtils.isEmpty(next.searchUrl) && next.isSearchWithWebView) {
                            source = next;
                            break;
                        }
                    }
                    if (source == null) {
                        mubPostSearchFragment.showEmptyState();
                        return;
                    }
                    if (source.removeChars != null) {
                        try {
                            if (!source.removeChars.isEmpty()) {
                                // Each non-empty listed fragment is removed wherever it appears.
                                // For example, "cats!?" with removeChars ["!", "?"] becomes
                                // "cats". An exception here skips any remaining removals but still
                                // continues with the search.
                                for (String str2 : source.removeChars) {
                                    if (!TextUtils.isEmpty(str2) && str.contains(str2)) {
                                        str = str.replace(str2, "");
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // If replaceSpace is set, every space is replaced with it. For example, "red
                    // cats" with "+" becomes "red+cats", and "+" then stays as is because it is in
                    // the allowed set below.
                    String replace2 = (source.replaceSpace == null || TextUtils.isEmpty(source.replaceSpace)) ? str : str.replace(" ", source.replaceSpace);
                    // searchUrl is a format string, and the query is percent-encoded (outside the
                    // allowed set) before it is substituted into it.
                    String format = String.format(source.searchUrl, Uri.encode(replace2, "@=*+-_.,:!?()/~'%"));
                    // The source's headers are converted by the fragment and sent with the page
                    // request.
                    mubPostSearchFragment.webView.loadUrl(format, mubPostSearchFragment.toHeaderMap(source.headers));
                    return;
                } catch (Exception e) {
                    mubPostSearchFragment.showEmptyState();
                    return;
                }
            default:
                // Runs the same flow as the previous branch, but for the other search fragment. It
                // reads "muv_web_search_json" and falls back to updateEmptyState.
                MuvSearchFragment muvSearchFragment = (MuvSearchFragment) obj2;
                List<FeedItem> list6 = (List) obj;
                int i15 = MuvSearchFragment.DEFAULT_INDEX;
                if (list6 == null || list6.isEmpty()) {
                    return;
                }
                FeedItem feedItem6 = list6.get(0);
                boolean finished2 = feedItem6.state.isFinished();
                // As in the previous branch, the failure flag is stored before the finished check.
                muvSearchFragment.hasError = feedItem6.outputData.getBoolean("is_has_failed", false);
                if (!finished2) {
                    View view7 = muvSearchFragment.progressBar;
                    if (view7 != null) {
                        view7.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                String str3 = muvSearchFragment.searchQuery;
                try {
                    String json2 = RemoteConfig.getInstance().getString("muv_web_search_json");
                    Iterator<Source> it2 = new Gson().fromJson(json2, WebSearch.class).sources.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Source next2 = it2.next();
                        // The first source with a non-empty searchUrl and the WebView flag wins
                        // here too.
                        if (next2 != null && !TextUtils.isEmpty(next2.searchUrl) && next2.isSearchWithWebView) {
                            source = next2;
                            break;
                        }
                    }
                    if (source == null) {
                        muvSearchFragment.updateEmptyState();
                        return;
                    }
                    if (source.removeChars != null) {
                        try {
                            if (!source.removeChars.isEmpty()) {
                                for (String str4 : source.removeChars) {
                                    if (!TextUtils.isEmpty(str4) && str3.contains(str4)) {
                                        str3 = str3.replace(str4, "");
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Space replacement and encoding match the previous branch, so the same query
                    // produces the same URL if the source settings are identical.
                    String replace3 = (source.replaceSpace == null || TextUtils.isEmpty(source.replaceSpace)) ? str3 : str3.replace(" ", source.replaceSpace);
                    String format2 = String.format(source.searchUrl, Uri.encode(replace3, "@=*+-_.,:!?()/~'%"));
                    muvSearchFragment.webView.loadUrl(format2, muvSearchFragment.toHeaderMap(source.headers));
                    return;
                } catch (Exception e2) {
                    muvSearchFragment.updateEmptyState();
                    return;
                }
        }
    }

    @Override
    public final void updateRefreshRate(Display display) {
        FrameRateTracker frameRateTracker = (FrameRateTracker) this.target;
        if (display != null) {
            // The frame period in nanoseconds is 1e9 divided by the refresh rate, truncated. At 60
            // Hz this gives 16666666. The offset is 80% of that: multiplying by 80 before dividing
            // by 100 keeps integer precision, giving 1333333280 / 100 = 13333332.
            frameRateTracker.vsyncDurationNs = (long) (1000000000.0d / display.getRefreshRate());
            frameRateTracker.vsyncOffsetNs = frameRateTracker.vsyncDurationNs * 80;
            frameRateTracker.vsyncOffsetNs /= 100;
            return;
        }
        Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // With no display, both values are set to the same sentinel, one above Long.MIN_VALUE,
        // instead of being derived from a refresh rate.
        frameRateTracker.vsyncDurationNs = -9223372036854775807L;
        frameRateTracker.vsyncOffsetNs = -9223372036854775807L;
    }

    @Override
    public final void onEvent(Object obj, FlagSet eventFlags) {
        // The flag set is wrapped in an event batch and delivered to the listener holder the event
        // is invoked with.
        CommunicationHub communicationHub = (CommunicationHub) this.target;
        ((PlayerHub.LiveDataHolder) obj).onEvents(new PlayerHub.EventBatch(eventFlags));
    }

    @Override
    public final long toFrameIndex(long j) {
        StreamInfo streamInfo = (StreamInfo) this.target;
        // Scales a time in microseconds by samples per second to get a sample index, clamped to
        // 0..totalSamples-1. For example, 1,500,000 µs at 44,100 gives 66,150; a time past the end
        // gives the last index.
        return Numbers.clamp((j * streamInfo.sampleRate) / 1000000, 0L, streamInfo.totalSamples - 1);
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        // Passes the captured id and the candidate markup to UbCache.b, whose result decides the
        // test.
        return UbCache.b((UbId) this.target, (AdMarkup) obj);
    }

    @Override
    public final void addListener(DeferredHandler deferredHandler) {
        ProviderProxy providerProxy = (ProviderProxy) this.target;
        // Locking the proxy makes the pending check, the record and the registration one step
        // relative to any other code that locks the same proxy.
        synchronized (providerProxy) {
            // Handlers added before the real source is available are remembered
            if (providerProxy.delegate instanceof PendingSource) {
                providerProxy.pendingHandlers.add(deferredHandler);
            }
            // The handler is also registered on the current delegate, whether or not that delegate
            // is pending.
            providerProxy.delegate.addListener(deferredHandler);
        }
    }

    @Override
    public final Object apply(Object obj) {
        try {
            // Index 7 sends an HTTP request through the backend target. Any other index treats the
            // argument as a cursor of rows to drop.
            switch (this.index) {
                case 7: {
                    HttpBackend httpBackend = (HttpBackend) this.target;
                    HttpBackend.HttpRequest request = (HttpBackend.HttpRequest) obj;
                    URL url = request.url;
                    String tag = LogUtil.getTag("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // Connecting is limited to 30 seconds, and the read timeout comes from the
                    // backend's configured value.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(httpBackend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is returned as a response
                    // that carries the Location URL.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // The body is sent gzip-compressed as JSON, and gzip is also accepted for the
                    // reply.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Try-with-resources closes the gzip stream before the connection stream, so
                    // the gzip trailer is written before the underlying stream closes.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        httpBackend.encoder.encode(request.payload, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException e) {
                        LogUtil.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new HttpBackend.HttpResponse(500, null, 0L);
                    } catch (EncodeException | IOException e) {
                        LogUtil.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new HttpBackend.HttpResponse(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    String statusTag = LogUtil.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    LogUtil.logValue(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    LogUtil.logValue(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                    // A redirect without a Location header makes new URL throw. The exception
                    // reaches the outer catch and is rethrown.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new HttpBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 code is returned without reading the body, with 0 as the
                    // next-request time.
                    if (responseCode != 200) {
                        return new HttpBackend.HttpResponse(responseCode, null, 0L);
                    }
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // From the parsed reply, only nextRequestMillis is kept.
                        long nextRequestMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
                        return new HttpBackend.HttpResponse(responseCode, null, nextRequestMillis);
                    }
                }
                default: {
                    LockManager lockManager = (LockManager) this.target;
                    Cursor cursor = (Cursor) obj;
                    app.tracing.Logger logger = LockManager.LOGGER;
                    // Reads from the cursor's current position to the end. Each row's integer
                    // column 0 and string column 1 are recorded as dropped for reaching max
                    // retries.
                    while (cursor.moveToNext()) {
                        int i = cursor.getInt(0);
                        lockManager.recordDropped(i, DroppedEvent.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
                    }
                    return null;
                }
            }
        } catch (Throwable throwable) {
            // Any throwable, including checked IO exceptions from the connection, is rethrown as
            // is, even though apply declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onVisit(HtmlElement node, int i) {
    }

    @Override
    public final void appendTo(HtmlElement node, int i) {
        StringBuilder sb = (StringBuilder) this.target;
        List<ElementNode> nodes = ElementNode.NODES;
        if (node instanceof TextChunk) {
            sb.append(((TextChunk) node).getText());
        } else if (node instanceof DataChunk) {
            sb.append(((DataChunk) node).getText());
        } else if (node instanceof RawChunk) {
            sb.append(((RawChunk) node).getText());
        }
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.index;
        Object obj2 = this.target;
        // Index 0 sends a track state, index 1 sends a snapshot's details, and any other index
        // sends a size. Each goes to the listener holder passed in.
        switch (i) {
            case 0:
                TrackState trackState = (TrackState) obj2;
                ((PlayerHub.LiveDataHolder) obj).onTrackStateChanged(trackState);
                return;
            case 1:
                PlaybackSnapshot playbackSnapshot = (PlaybackSnapshot) obj2;
                ((PlayerHub.LiveDataHolder) obj).onSnapshotChanged(playbackSnapshot.details);
                return;
            default:
                SizeInfo sizeInfo = (SizeInfo) obj2;
                ((PlayerHub.LiveDataHolder) obj).onSizeChanged(sizeInfo);
                return;
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the original throwable escape unwrapped. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the method end.
        throw (T) thrown;
    }
}
