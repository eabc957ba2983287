/*
 * Reads one JSON string from remote config and parses it with Gson. When its version differs from
 * the value p_2.o returns for default_feeds_json_version, it rewrites the category and feed tables
 * through AppDatabase, then writes the version and toggles a preference. run does all of this in
 * one pass on the calling thread. The version is written only after every insert, so a run that
 * throws partway keeps the old version and is tried again on the next call.
 */
package com.valtatec.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.feed.Category;
import com.valtatec.app.model.feed.DefaultFeeds;
import com.valtatec.app.model.feed.DefaultsFeed;
import com.valtatec.app.model.feed.Feed;

import java.util.ArrayList;
import java.util.List;

import ads.AppPreferences;
import ads.AppUtils;
import config.RemoteConfig;
import prefs.PrefsStore;

/**
 * The default-feeds load. The remote app_default_feeds_json (a DefaultFeeds) is applied once per
 * version: the set whose id is the device's language (else the first) replaces the category and
 * feed tables, the version is stored under default_feeds_json_version, and the global refresh
 * flag flips, which makes the open News page rebuild its tabs. It runs after each remote config
 * fetch, beside ModuleConfigSync.
 */
public class DefaultFeedsSync implements Runnable {
    private final Context context;

    public DefaultFeedsSync(Context context) {
        // Holds the application context because run casts it to MyApplication to reach the
        // database.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        DefaultFeeds feeds;
        try {
            String json = RemoteConfig.getInstance().getString("app_default_feeds_json");
            feeds = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, DefaultFeeds.class);
        } catch (Exception e) {
            // A parse failure ends the run with nothing changed, so malformed JSON leaves the
            // tables and the stored version as they were.
            return;
        }
        // Equal versions skip the run: remote "3" against "3" does nothing, while remote "4"
        // rewrites the tables. An empty list is also skipped, so the first entry read next always
        // exists.
        if (feeds == null || feeds.version == null || feeds.defaultFeedList == null || feeds.defaultFeedList.isEmpty()
                || feeds.version.equals(androidx.activity.p_2.o(context, 0, "default_feeds_json_version", ""))) {
            return;
        }
        DefaultsFeed chosen = feeds.defaultFeedList.get(0);
        for (DefaultsFeed set : feeds.defaultFeedList) {
            if (AppUtils.getLanguage().equalsIgnoreCase(set.id)) {
                chosen = set;
                break;
            }
        }
        // Feeds are deleted before categories. Each category row is inserted first so that its
        // returned id becomes the categoryId of its feed rows.
        AppDatabase db = (AppDatabase) ((MyApplication) context).getDataProvider().database;
        db.feedDao().deleteAll();
        db.categoryDao().deleteAll();
        if (chosen.categories != null) {
            for (int i = 0; i < chosen.categories.size(); i++) {
                Category category = chosen.categories.get(i);
                entity.Category row = new entity.Category();
                row.title = category.title;
                row.isExpanded = category.isExpanded ? 1 : 0;
                // orderNum is the category's index in the config list, so the first category gets
                // 0 and the third gets 2.
                row.orderNum = i;
                int categoryId = (int) db.categoryDao().insert(row);
                List<entity.Feed> rows = new ArrayList<>();
                if (category.feeds != null) {
                    for (Feed feed : category.feeds) {
                        rows.add(toRow(feed, categoryId));
                    }
                }
                db.feedDao().insertAll(rows);
            }
        }
        PrefsStore.putString(context, 0, "default_feeds_json_version", feeds.version);
        AppPreferences.toggleGlobalRefresh(context);
    }

    private static entity.Feed toRow(Feed feed, int categoryId) {
        entity.Feed row = new entity.Feed();
        row.categoryId = categoryId;
        row.title = feed.name;
        row.feedUrl = feed.url;
        row.siteUrl = feed.web;
        row.googleBlogId = feed.googleBlogId;
        // A null orderBy or a zero maxResults leaves the entity's own default value in place.
        if (feed.orderBy != null) {
            row.orderBy = feed.orderBy;
        }
        if (feed.maxResults != 0) {
            row.maxResults = feed.maxResults;
        }
        row.isJson = feed.isJson ? 1 : 0;
        row.isFetch = feed.isFetch ? 1 : 0;
        row.isNotify = feed.isNotify ? 1 : 0;
        row.isSearch = feed.isSearch ? 1 : 0;
        row.isShowInHome = feed.isShowInHome ? 1 : 0;
        row.isHidden = feed.isHidden ? 1 : 0;
        row.isVisitWebsite = feed.isVisitWeb ? 1 : 0;
        row.isOpenInBrowser = feed.isOpenInBrowser ? 1 : 0;
        return row;
    }
}
