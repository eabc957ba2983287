/*
 * One callback object serving four unrelated interfaces, each of which reads first, second and
 * third as the types it needs. apply() turns a cursor of dropped-event counts into a ClientMetrics
 * report, adding the last-upload time window and the database size from the store. invoke() passes
 * a format change to a playback listener. onComplete() logs a download event with the link URL to
 * Firebase Analytics, and onNativeAdLoaded() hands a loaded ad to one of two fragments. Only
 * onNativeAdLoaded() reads type.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.valtatec.app.model.IpAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.transport.Encoding;
import app.entry.EntryDetailFragment;
import eventstore.SqlEventStore;
import eventstore.StoreConfig;
import eventstore.UploadTimeReader;
import helpers.AdUtils;
import html.HtmlParser;
import links.LinkResult;
import logging.Logger;
import media.TrackFormat;
import metrics.ClientMetrics;
import metrics.DroppedEvent;
import metrics.GlobalMetrics;
import metrics.SourceMetrics;
import metrics.StorageMetrics;
import metrics.TimeWindow;
import app.ads.rewarded.RelatedPostsFragment2;
import util.ListenerGroup;

public final class MultiTaskCallback implements ListenerGroup.Event, SqlEventStore.Function, OnCompleteListener,
        NativeAd.OnNativeAdLoadedListener {
    // Selects the behaviour of onNativeAdLoaded() when one class serves several callbacks.
    public final int type;
    /**
     * What these hold depends on the interface in use; for apply() they are the store, a map from
     * source name to a list of dropped events, and the ClientMetrics builder.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskCallback(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Expects cursor columns in the order source name, reason code, count. Results go into the map
     * passed as second, so any entries already in it also end up in the report.
     */
    @Override // eventstore.SqlEventStore.Function
    public final Object apply(Object obj) {
        SqlEventStore store = (SqlEventStore) this.first;
        Map droppedBySource = (Map) this.second;
        ClientMetrics.Builder builder = (ClientMetrics.Builder) this.third;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SqlEventStore.DEFAULT_ENCODING;
        // Throws NullPointerException here if the store is null, before any row is read.
        store.getClass();

        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            int code = cursor.getInt(1);
            // Code 0 and any code outside 1 to 6 give REASON_UNKNOWN, but only the non-zero
            // unknown codes are logged; for example code 2 gives CACHE_FULL, while code 9 logs a
            // warning and stays unknown.
            DroppedEvent.Reason reason = DroppedEvent.Reason.REASON_UNKNOWN;
            if (code != 0) {
                if (code == 1) {
                    reason = DroppedEvent.Reason.MESSAGE_TOO_OLD;
                } else if (code == 2) {
                    reason = DroppedEvent.Reason.CACHE_FULL;
                } else if (code == 3) {
                    reason = DroppedEvent.Reason.PAYLOAD_TOO_BIG;
                } else if (code == 4) {
                    reason = DroppedEvent.Reason.MAX_RETRIES_REACHED;
                } else if (code == 5) {
                    reason = DroppedEvent.Reason.INVALID_PAYLOD;
                } else if (code == 6) {
                    reason = DroppedEvent.Reason.SERVER_ERROR;
                } else {
                    Logger.warn(code, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                }
            }

            long count = cursor.getLong(2);
            // Rows with the same source share one list, which gets one DroppedEvent for each row.
            if (!droppedBySource.containsKey(source)) {
                droppedBySource.put(source, new ArrayList());
            }

            ((List) droppedBySource.get(source)).add(new DroppedEvent(count, reason));
        }

        // Each map entry becomes one SourceMetrics holding an unmodifiable view of that source's
        // list.
        for (Map.Entry entry : (Set<Map.Entry>) droppedBySource.entrySet()) {
            int flags = SourceMetrics.NO_FLAGS;
            new ArrayList();
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            SourceMetrics sourceMetrics = new SourceMetrics(key, Collections.unmodifiableList(value));
            builder.sourceMetrics.add(sourceMetrics);
        }

        long now = store.clock.getTime();
        SQLiteDatabase database = store.getDb();
        // The last upload time is read inside a transaction. endTransaction in finally runs even
        // if the query throws, and setTransactionSuccessful is reached only when it succeeds.
        // UploadTimeReader is given the current clock time and turns the row into the window.
        database.beginTransaction();
        TimeWindow window;

        try {
            window = (TimeWindow) SqlEventStore.withCursor(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new UploadTimeReader(now));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        builder.window = window;
        // Database size in bytes is page count times page size; for example, 100 pages of 4096
        // bytes give 409600.
        long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
        long size = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        // The limit comes from StoreConfig.DEFAULT, not from the store's own config.
        long maxSize = StoreConfig.DEFAULT.maxStorageBytes;
        StorageMetrics storageMetrics = new StorageMetrics(size, maxSize);
        builder.globalMetrics = new GlobalMetrics(storageMetrics);
        builder.appNamespace = store.appPackage.get();
        // The report is assembled from the builder's fields, with the source list wrapped as
        // unmodifiable.
        return new ClientMetrics(builder.window, Collections.unmodifiableList(builder.sourceMetrics), builder.globalMetrics, builder.appNamespace);
    }

    /**
     * first is the event info and second the new format. prepareFormatChange is called on the same
     * listener before onFormatChanged.
     */
    @Override // util.ListenerGroup.Event
    public final void invoke(Object obj) {
        PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) this.first;
        TrackFormat format = (TrackFormat) this.second;
        PlaybackListener listener = (PlaybackListener) obj;
        listener.prepareFormatChange();
        listener.onFormatChanged(eventInfo, format);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Only second and third are read here: the context used for analytics and preferences, and
        // the raw title.
        Context context = (Context) this.second;
        String title = (String) this.third;

        try {
            // A task that did not succeed logs nothing. A successful result with a null URL is
            // logged with an empty url string.
            if (task.isSuccessful()) {
                String url;
                if (((LinkResult) task.getResult()).getUrl() != null) {
                    url = ((LinkResult) task.getResult()).getUrl().toString();
                } else {
                    url = "";
                }

                if (((LinkResult) task.getResult()).getPreviewUrl() != null) {
                    ((LinkResult) task.getResult()).getPreviewUrl().toString();
                }

                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();
                // The title is run through HtmlParser, and the text() of the parsed result is what
                // gets logged.
                bundle.putString("title", HtmlParser.getInstance().parse(title, "").text());
                bundle.putString("url", url);
                // The country comes from JSON stored under ip_api_json. An empty string gives null
                // from Gson, so u_country is added only when a stored object has a non-empty
                // country.
                String json = context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE).getString("ip_api_json", "");
                IpAPI api = new Gson().fromJson(json, IpAPI.class);
                if (api != null && !TextUtils.isEmpty(api.country)) {
                    bundle.putString("u_country", api.country);
                }

                // Any exception thrown in this block ends the handler without logging and is not
                // passed on.
                analytics.a(bundle, "file_download");
            }
        } catch (Exception e) {
        }

    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd ad) {
        // Type 3 targets EntryDetailFragment, and every other value targets RelatedPostsFragment2.
        // In both cases first, second and third are the fragment, the activity and the view the ad
        // is inflated into.
        switch (this.type) {
        case 3: {
            EntryDetailFragment entryDetailFragment = (EntryDetailFragment) this.first;
            Activity activity = (Activity) this.second;
            View view = (View) this.third;
            Rect rect = EntryDetailFragment.tempRect;
            entryDetailFragment.getClass();
            // The ad is shown only while the activity is neither destroyed nor finishing and both
            // fragment fields A and m are false. Otherwise the ad is destroyed at once rather than
            // kept.
            if (!activity.isDestroyed() && !activity.isFinishing() && !entryDetailFragment.A && !entryDetailFragment.m) {
                // The fragment's previous ad is destroyed before the new one replaces it, so the
                // fragment holds at most one ad.
                if (entryDetailFragment.gmsNativeAd != null) {
                    entryDetailFragment.gmsNativeAd.destroy();
                }

                entryDetailFragment.gmsNativeAd = ad;
                AdUtils.inflateAdmobNativeAd(activity, view, ad);
                return;
            }

            ad.destroy();
            return;
        }
        default: {
            RelatedPostsFragment2 relatedPostsFragment = (RelatedPostsFragment2) this.first;
            Activity activity = (Activity) this.second;
            View view = (View) this.third;
            int i = RelatedPostsFragment2.DEFAULT_INT;
            relatedPostsFragment.getClass();
            // Same checks and replacement as the type 3 path, applied to the googleNativeAd field
            // of RelatedPostsFragment2.
            if (!activity.isDestroyed() && !activity.isFinishing() && !relatedPostsFragment.A && !relatedPostsFragment.m) {
                if (relatedPostsFragment.googleNativeAd != null) {
                    relatedPostsFragment.googleNativeAd.destroy();
                }

                relatedPostsFragment.googleNativeAd = ad;
                AdUtils.inflateAdmobNativeAd(activity, view, ad);
                return;
            }

            ad.destroy();
        }
        }

    }
}
