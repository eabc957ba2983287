/*
 * A single Runnable that carries a target, an argument and a task number; run() uses the number to
 * pick one of fifteen small jobs and casts target and argument to the types that job expects. The
 * creator must pair each number with matching objects, because a mismatch fails with
 * ClassCastException only when run() executes. The jobs forward events, log chunks and preference
 * keys, finish a scheduled job, complete a Firebase messaging task, load a web page, swap favorite
 * icons, open related entries and copy search results into a second table. Any number outside 1 to
 * 15 is handed to Forwarder.forward.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.appcompat.widget.c2_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;

import app.data.DataProvider;
import app.data.entries.ExtendedRecord;
import app.data.entries.TimedRecord;
import app.dispatch2.Dispatcher;
import app.entry.EntryDetailFragment;
import app.feeds.FeedSearchViewModel;
import app.related.RelatedTabsFragment;
import app.ui.mub.MubTabsFragment;
import app.webplayer.PlayerActivity;
import colors.ColorHelper;
import dispatch.Forwarder;
import drawables.ThemeDrawables;
import events.Event;
import events.Target;
import forwarding.ErrorForwarder;
import logging.LogOutput;
import model.PlaylistRecord;
import dd.SavedPost;
import runnables.StateRunnable;
import settings.SettingsStore;
import source.MediaSource;
import tint.ResourceCompat;
import util.Platform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class TaskRunnable implements Runnable {
    /**
     * Chooses the case in run(); 0, negative values and values above 15 all take the default
     * forwarding branch.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int taskType, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 1:
                Dispatcher.Listener listener = (Dispatcher.Listener) target;
                Pair pair = (Pair) argument;
                // The Pair must hold an Integer first and a MediaSource.PeriodId second; both go
                // unchanged to the outer dispatcher's event listener.
                listener.outer.eventListener.onPeriodEvent((Integer) pair.first, (MediaSource.PeriodId) pair.second);
                return;
            case 2:
                SettingsStore.Prefs listener2 = (SettingsStore.Prefs) target;
                String key = (String) argument;
                listener2.getClass();
                int sdkLevel = Platform.level;
                // The argument is read as a preference key and passed to the store owned by this
                // Prefs object.
                listener2.store.handleKey(key);
                return;
            case 3:
                LogOutput.Pending listener3 = (LogOutput.Pending) target;
                String chunk = (String) argument;
                listener3.getClass();
                int sdkLevel2 = Platform.level;
                // Each run delivers exactly one string chunk to the logger behind the pending
                // entry.
                listener3.logger.log(chunk);
                return;
            case 4:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                profileInstallerInitializer.getClass();
                // On API 28 and later the handler comes from Handler28Impl.createAsync on the main
                // looper, and older releases get a plain main-looper Handler, so either way the
                // posted work runs on the main thread.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // The delay is 5000 ms plus a random value below Math.max(1000, 1) = 1000, so the
                // work starts between 5000 and 5999 ms later; a fresh Random is created on every
                // run.
                handler.postDelayed(new c2_2(context, 4), new Random().nextInt(Math.max(1000, 1)) + 5000);
                return;
            case 5:
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                int serviceState = JobInfoSchedulerService.a;
                // Passing false to jobFinished tells the scheduler that this job does not need to
                // be rescheduled.
                jobService.jobFinished(jobParameters, false);
                return;
            case 6:
                Map.Entry entry = (Map.Entry) target;
                Event event = (Event) argument;
                ((Target) entry.getKey()).onEvent(event);
                return;
            case 7:
                Runnable runnable = (Runnable) target;
                ErrorForwarder.ErrorSink errorSink = (ErrorForwarder.ErrorSink) argument;
                // The sink must be an ErrorForwarder.ForwardingTask; its outer object records the
                // failure before the exception is rethrown, so the caller of run() still sees the
                // original error.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((ErrorForwarder.ForwardingTask) errorSink).outer.reportError(e);
                    throw e;
                }
            case 8:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                com.google.firebase.messaging.a_2 messagingInstance = FirebaseMessaging.n;
                firebaseMessaging.getClass();
                try {
                    // Whatever a() returns becomes the task result, and an exception it throws is
                    // set on the task instead, so a failing call still completes the task rather
                    // than leaving it pending.
                    taskCompletionSource.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                    return;
                }
            case 9:
                PlayerActivity playerActivity = (PlayerActivity) target;
                String url = (String) argument;
                try {
                    // The WebView is created on first use only, so later runs reuse the same view.
                    if (playerActivity.webView == null) {
                        playerActivity.setupWebView();
                    }
                    int playerState = PlayerActivity.DEFAULT_INDEX;
                    HashMap<String, String> headers = playerActivity.getHeaders();
                    // Extra headers are sent only when getHeaders() returns a non-empty map; an
                    // empty map uses the plain loadUrl overload.
                    if (!headers.isEmpty()) {
                        playerActivity.webView.loadUrl(url, headers);
                        return;
                    } else {
                        playerActivity.webView.loadUrl(url);
                        return;
                    }
                } catch (Exception ignored) {
                    // Any failure in setup or loading is dropped, and the page simply stays
                    // unloaded.
                    return;
                }
            case 10:
                MicPlayerExoActivity micPlayerExoActivity = (MicPlayerExoActivity) target;
                PlaylistRecord playlistRecord = (PlaylistRecord) argument;
                int initialPosition = MicPlayerExoActivity.INITIAL_POSITION;
                micPlayerExoActivity.getClass();
                try {
                    // A non-null record picks the filled favorite icon and null picks the outline
                    // icon, so the argument acts as a saved or not-saved flag.
                    Drawable favoriteDrawable = playlistRecord != null ? ThemeDrawables.get(micPlayerExoActivity, R.drawable.ic_favorite_24dp) : ThemeDrawables.get(micPlayerExoActivity, R.drawable.ic_favorite_outline_24dp);
                    // When the drawable lookup returns null, the current icon is left as it is.
                    if (favoriteDrawable != null) {
                        Object colorLock = ColorHelper.lock;
                        // The chosen icon is tinted with the platform white color before it
                        // replaces the image in favoriteIcon.
                        ResourceCompat.TintHelper.setTint(favoriteDrawable, ColorHelper.DrawableTint.getColor(micPlayerExoActivity, android.R.color.white));
                        micPlayerExoActivity.favoriteIcon.setImageDrawable(favoriteDrawable);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 11:
                MuvPlayerExoActivity muvPlayerExoActivity = (MuvPlayerExoActivity) target;
                SavedPost savedPost = (SavedPost) argument;
                int noResult = MuvPlayerExoActivity.noResult;
                muvPlayerExoActivity.getClass();
                try {
                    // Same rule as the playlist case: a non-null saved post gives the filled icon
                    // and null gives the outline icon, tinted white.
                    Drawable favoriteDrawable = savedPost != null ? ThemeDrawables.get(muvPlayerExoActivity, R.drawable.ic_favorite_24dp) : ThemeDrawables.get(muvPlayerExoActivity, R.drawable.ic_favorite_outline_24dp);
                    if (favoriteDrawable != null) {
                        Object colorLock = ColorHelper.lock;
                        ResourceCompat.TintHelper.setTint(favoriteDrawable, ColorHelper.DrawableTint.getColor(muvPlayerExoActivity, android.R.color.white));
                        muvPlayerExoActivity.favoriteIcon.setImageDrawable(favoriteDrawable);
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 12:
                EntryDetailFragment.LinkOpener linkOpener = (EntryDetailFragment.LinkOpener) target;
                ExtendedRecord extendedRecord = (ExtendedRecord) argument;
                linkOpener.getClass();
                try {
                    // The fragment is held weakly; nothing happens if it has been cleared, if G()
                    // is false or if m is set.
                    EntryDetailFragment entryDetailFragment = linkOpener.fragmentRef.get();
                    if (entryDetailFragment != null && entryDetailFragment.G() && !entryDetailFragment.m) {
                        String linkUrl = linkOpener.url;
                        try {
                            // A different entry opens only when a record exists and its link
                            // differs, ignoring case, from the link the fragment already shows;
                            // otherwise the plain URL opens. A null link throws here and lands in
                            // the catch below, which also opens the URL.
                            if (extendedRecord != null && !extendedRecord.link.equalsIgnoreCase(entryDetailFragment.entryLink)) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("entry_id", extendedRecord.id);
                                bundle.putString("post_id", extendedRecord.postId);
                                bundle.putString("title", extendedRecord.title);
                                bundle.putString("thumb_url", extendedRecord.thumbUrl);
                                bundle.putString("b_url", extendedRecord.link);
                                // The new EntryDetailActivity receives the record's fields as a
                                // bundle under i_bundle, plus layout, go-home and interstitial
                                // flags taken from the current fragment.
                                Intent intent = new Intent(entryDetailFragment.e0(), EntryDetailActivity.class);
                                intent.putExtra("i_bundle", bundle);
                                intent.putExtra("is_single_layout", true);
                                intent.putExtra("is_go_home", entryDetailFragment.isGoHome);
                                intent.putExtra("is_interstitial_loaded", entryDetailFragment.isInterstitialReady(entryDetailFragment.c0()));
                                entryDetailFragment.startActivity(intent);
                                entryDetailFragment.notifyHostActivity(entryDetailFragment.c0());
                                // After the new screen starts, the host is notified and then
                                // finished, so the new entry replaces it instead of stacking on
                                // top of it.
                                entryDetailFragment.c0().finish();
                            } else {
                                entryDetailFragment.openUrl(linkUrl);
                            }
                        } catch (Exception ignored) {
                            // Any failure while building or starting the new screen falls back to
                            // opening the URL in place.
                            entryDetailFragment.openUrl(linkUrl);
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            case 13:
                MubTabsFragment.ModuleFragmentRef moduleFragmentRef = (MubTabsFragment.ModuleFragmentRef) target;
                MubTabsFragment fragment = (MubTabsFragment) argument;
                moduleFragmentRef.getClass();
                try {
                    // The flag is computed before the activity check; the StateRunnable of kind 1
                    // is posted to the UI thread only if the activity is not destroyed and G()
                    // holds.
                    boolean hasSavedContent = MubTabsFragment.hasSavedContent(fragment);
                    if (!fragment.c0().isDestroyed() && fragment.G()) {
                        fragment.c0().runOnUiThread(new StateRunnable(1, moduleFragmentRef, hasSavedContent));
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 14:
                RelatedTabsFragment.ModuleLoadTask moduleLoadTask = (RelatedTabsFragment.ModuleLoadTask) target;
                RelatedTabsFragment fragment2 = (RelatedTabsFragment) argument;
                moduleLoadTask.getClass();
                try {
                    // Same pattern as the tab case above, but with StateRunnable kind 2 and the
                    // saved-posts flag.
                    boolean hasSavedPosts = RelatedTabsFragment.hasSavedPosts(fragment2);
                    if (!fragment2.c0().isDestroyed() && fragment2.G()) {
                        fragment2.c0().runOnUiThread(new StateRunnable(2, moduleLoadTask, hasSavedPosts));
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 15:
                FeedSearchViewModel feedSearchViewModel = (FeedSearchViewModel) target;
                String keyword = (String) argument;
                DataProvider dataProvider = feedSearchViewModel.dataProvider;
                try {
                    // Results come from the entry table's keyword search; a null or empty list
                    // ends the job without touching the search table.
                    List records = ((AppDatabase) dataProvider.database).entryDao().search(keyword);
                    if (records == null || records.isEmpty()) {
                        return;
                    }
                    ArrayList newRecords = new ArrayList();
                    for (int index = 0; index < records.size(); index++) {
                        try {
                            ExtendedRecord sourceRecord = (ExtendedRecord) records.get(index);
                            // Each result is copied field by field into a new TimedRecord, with
                            // timestamp set to the current clock time.
                            TimedRecord timedRecord = new TimedRecord();
                            timedRecord.score = sourceRecord.score;
                            timedRecord.id = sourceRecord.id;
                            timedRecord.summary = sourceRecord.summary;
                            timedRecord.content = sourceRecord.content;
                            timedRecord.tags = sourceRecord.tags;
                            timedRecord.status = sourceRecord.status;
                            timedRecord.title = sourceRecord.title;
                            timedRecord.description = sourceRecord.description;
                            timedRecord.author = sourceRecord.author;
                            timedRecord.source = sourceRecord.source;
                            timedRecord.timestamp = System.currentTimeMillis();
                            timedRecord.link = sourceRecord.link;
                            timedRecord.thumbUrl = sourceRecord.thumbUrl;
                            timedRecord.mediaUrl = sourceRecord.mediaUrl;
                            timedRecord.category = sourceRecord.category;
                            timedRecord.duration = sourceRecord.duration;
                            timedRecord.publishedAt = sourceRecord.publishedAt;
                            boolean alreadySaved = false;
                            try {
                                // A record whose link already has a row in the search table is
                                // skipped; if that lookup throws, the record is treated as new.
                                if (((AppDatabase) dataProvider.database).searchEntryDao().getByUrl(timedRecord.link) != null) {
                                    alreadySaved = true;
                                }
                            } catch (Exception ignored) {
                            }
                            if (!alreadySaved) {
                                newRecords.add(timedRecord);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Nothing is inserted when every result was already stored or failed to copy;
                    // otherwise all new records go in a single insertAll call.
                    if (newRecords.isEmpty()) {
                        return;
                    }
                    ((AppDatabase) dataProvider.database).searchEntryDao().insertAll(newRecords);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                // Every other task number counts as a forwarding request, so target must be a
                // Forwarder.
                Forwarder.forward((Forwarder) target, argument);
                return;
        }
    }
}
