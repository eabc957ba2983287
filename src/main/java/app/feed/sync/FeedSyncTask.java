/*
 * Turns the HTTP response for one web page into at most one feed entry and hands it to the sync
 * worker. On a successful response with a non-empty css_query argument, the page text is parsed,
 * nodes matching remove_css_query are dropped, and the elements matching css_query become the
 * entry's HTML content and image. The entry takes its source fields from options and its item
 * fields from config, with the fetched URL as its link. A filter step may discard the entry before
 * worker.saveEntries receives the list, and the response body is closed in the finally block
 * whatever happened.
 */
package app.feed.sync;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.q5_2;
import com.valtatec.app.service.feed.FeedSyncWorker;

import html.HtmlElement;

import parser.HtmlParser;

import java.io.IOException;
import java.util.ArrayList;

import selection.ElementList;

import ads.AppPreferences;
import ads.AppUtils;
import ads.RemoteConfig;

import app.net.http.HttpResponse;
import app.net.http.ResponseBody;
import app.net.http.ResponseListener;

import app.data.DataProvider;
import app.data.entries.BaseEntry;
import app.data.entries.ExtendedRecord;
import app.data.entries.PlayerSettings;

public final class FeedSyncTask implements ResponseListener {
    public final FeedSyncWorker worker;
    public final DataProvider store;
    /**
     * Supplies the title, description, author, dates, category, guid and fallback image that are
     * copied onto the scraped record.
     */
    public final ExtendedRecord config;
    /**
     * Supplies the source id, name, icon, website, category and language for the record.
     */
    public final PlayerSettings options;
    /**
     * Read for css_query and remove_css_query; both default to an empty string when the key is
     * absent.
     */
    public final Bundle args;

    @Override
            public final void onSuccess(HttpResponse response) {
                final ResponseBody body = response.body;

                try {
                    final ArrayList<ExtendedRecord> itemsList = new ArrayList<>();
                    // The requested URL is the record's link and is also passed with the img
                    // elements to q5_2.w.
                    final String pageUrl = response.request.url.toUrl().toString();

                    if (response.isSuccessful()) {
                        final String query = args.getString("css_query", "");

                        // Without a selector no page text is read and saveEntries is not called.
                        if (!TextUtils.isEmpty(query)) {
                            final String pageSource = AppUtils.readText(body.byteStream());
                            final HtmlElement doc = HtmlParser.getInstance().parse(pageSource, "");

                            try {
                                // A missing remove_css_query reaches select as an empty string;
                                // any exception from selecting or removing is swallowed, so the
                                // main query still runs on the page.
                                doc.select(args.getString("remove_css_query", "")).remove();
                            } catch (Exception e) {
                                // Removing unwanted nodes is best effort.
                            }

                            final ElementList elements = doc.select(query);

                            // When nothing matches, no record is built and saveEntries is not
                            // called.
                            if (!elements.isEmpty()) {
                                if (!elements.isEmpty()) {
                                    for (HtmlElement element : elements) {
                                        // Each matched element goes through q5_2.A before html()
                                        // reads the elements below.
                                        q5_2.A(element, true);
                                    }
                                }

                                String htmlContent = elements.html();
                                String imageUrl = q5_2.w(elements.select("img"), pageUrl);

                                // Fall back to the configured image when the page has none.
                                if (TextUtils.isEmpty(imageUrl)) {
                                    // If config has no image either, imageUrl stays empty and the
                                    // content is left as selected.
                                    if (!TextUtils.isEmpty(config.imageUrl)) {
                                        imageUrl = config.imageUrl;
                                        htmlContent = q5_2.x(imageUrl) + htmlContent;
                                    }
                                }

                                final ExtendedRecord item = new ExtendedRecord();
                                item.sourceId = options.id;
                                item.feedId = config.feedId;
                                item.sourceName = options.name;
                                item.sourceIconUrl = options.iconUrl;
                                item.sourceWebsiteUrl = options.websiteUrl;
                                item.sourceCategoryName = options.categoryName;
                                item.sourceLanguage = options.language;
                                item.title = config.title;
                                item.description = config.description;
                                item.author = config.author;
                                item.publishedAt = config.publishedAt;
                                // The link is the fetched page URL, not any link taken from
                                // config.
                                item.link = pageUrl;
                                item.content = htmlContent;
                                item.category = config.category;
                                item.guid = config.guid;
                                item.createdAt = config.createdAt;
                                item.imageUrl = imageUrl;

                                // Unless filtering is off, skip entries whose title and content match the filter terms.
                                if (AppPreferences.isFilterDisabled(worker.context)) {
                                    itemsList.add(item);
                                } else {
                                    // The filter text joins the title and the content, including
                                    // the HTML markup and any prefix added for the fallback image.
                                    String content = "";
                                    if (!TextUtils.isEmpty(config.title)) {
                                        content += config.title;
                                    }
                                    if (!TextUtils.isEmpty(htmlContent)) {
                                        content += htmlContent;
                                    }

                                    if (!AppUtils.containsAny(content, RemoteConfig.getFilterTerms())) {
                                        itemsList.add(item);
                                    }
                                }

                                // The list holds at most one record and is passed even when the
                                // filter left it empty.
                                worker.saveEntries(store, itemsList);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failed syncs are ignored.
                } finally {
                    // Stream and body are closed in separate try blocks, so a failure on the first
                    // still lets the second run; this also happens for unsuccessful responses.
                    try {
                        body.byteStream().close();
                    } catch (Exception e) {
                        // Ignored while closing.
                    }
                    try {
                        body.close();
                    } catch (Exception e) {
                        // Ignored while closing.
                    }
                }
            }

    /**
     * An IOException raised before any response leaves the store untouched.
     */
    @Override
    public final void onFailure(IOException ioException) {
    }

    public FeedSyncTask(FeedSyncWorker worker, DataProvider store, ExtendedRecord config, PlayerSettings options, Bundle args) {
        this.worker = worker;
        this.store = store;
        this.config = config;
        this.options = options;
        this.args = args;
    }
}
