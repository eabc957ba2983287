/*
 * Dispatches on the int a over unrelated actions, and each case casts b and c to the types it
 * needs. Cases 12, 14, 15, 16, 17 and 18 do blocking work on the calling thread, such as a page
 * fetch, a DataProvider lookup or a rating fetch. They then post only the view changes through
 * runOnUiThread, and most of them recheck the activity or fragment there before touching views.
 * showFavorite is the shared last step for favorite icons, here and in h_2, and loadEntry renders
 * one database entry. Any other code does nothing.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.imdb.IMDbJson;
import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import com.valtatec.app.ui.activities.modules.mub.MubPlayerExoActivity;

import app.ads.rewarded.VideoDetailSheet;
import app.data.DataProvider;
import app.data.entries.ExtendedRecord;
import app.entry.EntryDetailFragment;
import app.entry.EntryPagerFragment;
import app.mav.RelatedPostHostFragment;
import app.support.DispatchTask;
import app.webplayer.BasePlayerActivity;
import app.webplayer.PlayerActivity;
import html.HtmlDocument;

/**
 * Runs one of the app's actions chosen by a on b with the argument c. Most are background steps
 * that end by handing their result to the UI thread.
 */
public final class z0_2 implements Runnable {

    public final Object b;
    public final int a;
    public final Object c;

    public z0_2(Object b, int a, Object c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (a) {
            case 6: {
                // The delegate's result (c is done now) becomes the worker's, unless the constraints
                // became unmet meanwhile: then the work is retried.
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) b;
                // Holding the monitor of worker.f makes the read of g and the call to h.h one step
                // for any other code that synchronizes on the same object.
                synchronized (worker.f) {
                    try {
                        worker.h.h(worker.g ? new androidx.work.c_2.a_2.b_2() : ((e5.a_2<ListenableWorker.Result>) c).get());
                    } catch (InterruptedException e) {
                        // Restoring the interrupt flag keeps the interruption visible to the
                        // thread's owner; no result is handed on in that case.
                        Thread.currentThread().interrupt();
                    }
                }
                return;
            }
            case 9:
                // The fullscreen banner of the given network.
                new DispatchTask(b, 5, c).run();
                return;
            case 10: {
                // Auto play: the server's finish scripts run again once the page had time to set up.
                PlayerActivity activity = (PlayerActivity) b;
                WebView webView = (WebView) c;
                // A null web view or a closing activity ends the case before any script work.
                if (activity.isDestroyed() || activity.isFinishing() || webView == null) return;
                // The result of getWvJsOnPf goes through toJsonItems and then joinJsonItems to
                // make one script string; an empty string skips evaluation, and the script's
                // result is ignored.
                String script = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(activity.getWvJsOnPf()));
                if (!TextUtils.isEmpty(script)) webView.evaluateJavascript(script, null);
                return;
            }
            case 11:
                PlayerActivity.parsePageHtml((PlayerActivity) b, (String) c);
                return;
            case 12: {
                // The page is fetched here and shown in the web view as fetched.
                ModuleWebViewActivity activity = (ModuleWebViewActivity) b;
                String url = (String) c;
                try {
                    // fetchDocument blocks, so this case must run off the UI thread; any failure
                    // is swallowed and the view keeps its old page.
                    HtmlDocument document = activity.fetchDocument(url, activity.getHeaders());
                    String html = document.outerHtml();
                    // The URL and HTML are captured before the post, and the lambda rechecks the
                    // activity, which may close while the fetch runs.
                    activity.runOnUiThread(() -> {
                        if (!activity.isDestroyed() && !activity.isFinishing() && activity.webView != null) {
                            activity.webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
                        }
                    });
                } catch (Exception ignored) {
                }
                return;
            }
            case 13:
                // Looks up whether the post is saved and shows it on the favorite icon.
                new app.dispatch2.TaskRunner(b, 9, c).run();
                return;
            case 14: {
                MubPlayerExoActivity activity = (MubPlayerExoActivity) b;
                try {
                    DataProvider provider = ((MyApplication) activity.getApplicationContext()).getDataProvider();
                    // c must be a Bundle; saved is true when findByCode finds any object for its
                    // post_id.
                    boolean saved = provider.findByCode(((android.os.Bundle) c).getString("post_id")) != null;
                    activity.runOnUiThread(() -> showFavorite(activity, activity.favoriteIcon, saved));
                } catch (Exception ignored) {
                }
                return;
            }
            case 15:
                // b supplies only the entry id, and c is the fragment that shows it.
                loadEntry((EntryDetailFragment) c, ((EntryDetailFragment.EntryLoader) b).entryId);
                return;
            case 16: {
                EntryPagerFragment fragment = (EntryPagerFragment) c;
                // loadEntryIds runs on the calling thread; a null array, a missing or destroyed
                // activity, or a false G() ends the case with nothing shown.
                int[] ids = ((EntryPagerFragment.EntryIdsLoader) b).loadEntryIds();
                Activity activity = fragment.c0();
                if (ids == null || activity == null || activity.isDestroyed() || !fragment.G()) return;
                activity.runOnUiThread(() -> {
                    EntryPagerFragment.EntryPagerAdapter adapter = fragment.pagerAdapter;
                    if (adapter == null || fragment.viewPager == null) return;
                    // The ids go into the adapter before setAdapter, so the pager is attached to
                    // the new list.
                    adapter.entryIds = ids;
                    fragment.viewPager.setAdapter(adapter);
                    // The pager opens on the entry that was tapped.
                    for (int i = 0; i < ids.length; i++) {
                        if (ids[i] == fragment.entryId) {
                            // The move is instant, with no scrolling; for example, with ids {4, 9,
                            // 12} and entryId 9 the pager opens at item 1. An id that is absent
                            // leaves the pager where setAdapter put it.
                            fragment.viewPager.setCurrentItem(i, false);
                            break;
                        }
                    }
                });
                return;
            }
            case 17: {
                VideoDetailSheet sheet = (VideoDetailSheet) c;
                String dbId = ((VideoDetailSheet.ImdbRatingTask) b).dbId;
                Activity activity = sheet.c0();
                if (TextUtils.isEmpty(dbId) || activity == null) return;
                IMDbJson json = VideoDetailSheet.ImdbRatingTask.fetchImdbRating(activity, dbId);
                // fetchImdbRating runs on this thread; no JSON, no aggregateRating, or a value of
                // zero or below leaves the badge as it was.
                if (json == null || json.aggregateRating == null || json.aggregateRating.ratingValue <= 0) return;
                float rating = json.aggregateRating.ratingValue;
                activity.runOnUiThread(() -> {
                    // These checks run on the UI thread, because the sheet can change state during
                    // the fetch.
                    if (!sheet.G() || sheet.m || sheet.ratingView == null) return;
                    sheet.ratingView.setVisibility(View.VISIBLE);
                    // rating + "" turns the float into text, for example 7.5f into "7.5", which
                    // becomes badge_rating's argument.
                    sheet.ratingView.setText(sheet.A().getString(R.string.badge_rating, rating + ""));
                });
                return;
            }
            case 18: {
                RelatedPostHostFragment fragment = (RelatedPostHostFragment) c;
                try {
                    Activity activity = fragment.c0();
                    DataProvider provider = ((MyApplication) activity.getApplicationContext()).getDataProvider();
                    // The post_id comes from b's args and c is the fragment; saved is true when
                    // findFirst returns any object.
                    boolean saved = provider.findFirst(((RelatedPostHostFragment.BackgroundTaskStarter) b).args.getString("post_id")) != null;
                    activity.runOnUiThread(() -> {
                        if (fragment.G() && !fragment.m) showFavorite(activity, fragment.favoriteButton, saved);
                    });
                } catch (Exception ignored) {
                }
                return;
            }
            case 19:
                // Waits for the code that completes this task (a Context and a successful Task c);
                // no caller builds that CallbackAdapter yet.
                return;
            default:
        }
    }

    /** The filled heart for a saved post, the outline otherwise, tinted white. */
    static void showFavorite(Context context, ImageView view, boolean saved) {
        // A null view or a missing drawable leaves the icon unchanged.
        if (view == null) return;
        Drawable drawable = context.getDrawable(saved ? R.drawable.ic_favorite_24dp : R.drawable.ic_favorite_outline_24dp);
        if (drawable == null) return;
        // mutate gives this drawable its own state, so the white tint does not carry over to other
        // drawables loaded from the same resource.
        drawable = drawable.mutate();
        drawable.setTint(context.getColor(android.R.color.white));
        view.setImageDrawable(drawable);
    }

    /**
     * Reads entry entryId and shows it in the fragment's web view, styled by the fragment's CSS;
     * the footer with the related entries follows.
     */
    private static void loadEntry(EntryDetailFragment fragment, int entryId) {
        // Any exception is swallowed and the page stays as it was, including one from a null c0()
        // or a failed cast of database.
        try {
            Activity activity = fragment.c0();
            DataProvider provider = ((MyApplication) activity.getApplicationContext()).getDataProvider();
            // The read happens on the calling thread; a missing entry ends the load before
            // anything is posted.
            ExtendedRecord entry = ((AppDatabase) provider.database).entryDao().getEntryById(entryId);
            if (entry == null) return;
            activity.runOnUiThread(() -> {
                // The fragment's fields are written only after the G(), m and web view checks pass
                // on the UI thread.
                if (!fragment.G() || fragment.m || fragment.webView == null) return;
                fragment.entryTitle = entry.title;
                fragment.entryLink = entry.url;
                fragment.entryImage = entry.thumbUrl;
                fragment.bookmarkState = entry.isBookmarked;
                // buildCustomCss must run before the HTML is built, since the string reads
                // fragment.customCss.
                EntryDetailFragment.buildCustomCss(fragment);
                // Title, feed title and date are HTML-encoded and show as plain text, while
                // content goes in unencoded as markup; nonNull turns each null field into an empty
                // string.
                String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                        + "<style>" + fragment.customCss + "</style></head><body>"
                        + "<div class=\"header_x\"><h2>" + TextUtils.htmlEncode(nonNull(entry.title)) + "</h2></div>"
                        + "<div class=\"subheader_x\"><span id=\"feedTitle\">" + TextUtils.htmlEncode(nonNull(entry.feedTitle))
                        + "</span> " + TextUtils.htmlEncode(nonNull(entry.date)) + "</div>"
                        + "<div class=\"content_x\">" + nonNull(entry.content) + "</div></body></html>";
                // With entry.url as the base, relative links and images in the content resolve
                // against the entry's own page.
                fragment.webView.loadDataWithBaseURL(entry.url, html, "text/html", "UTF-8", null);
                // The options menu is rebuilt after the entry fields above have changed.
                activity.invalidateOptionsMenu();
                new androidx.activity.l_2(fragment, 14).run();
            });
        } catch (Exception ignored) {
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
