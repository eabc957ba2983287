/*
 * Refreshes stored YouTube sub-modules with details fetched from the YouTube API. doWork reads
 * every module in category sub_module_youtube and splits their titles into a channel group
 * (position 1) and a playlist group (any other position). It then sends at most one comma-joined
 * details request per group. Each response goes through saveKindDetails, which copies each
 * matching stored module, puts the fetched title into subtitle, resets position from the item's
 * kind, and writes the batch back through the module DAO.
 */
package com.valtatec.app.service.modules.youtube;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valtatec.app.MyApplication;
import com.valtatec.app.api.youtube.YoutubeRestClient;
import com.valtatec.app.api.youtube.model.kind.KindItem;
import com.valtatec.app.api.youtube.model.kind.KindSnippet;
import com.valtatec.app.api.youtube.model.kind.YoutubeKind;
import com.valtatec.app.db.AppDatabase;

import app.data.DataProvider;
import app.model2.ModuleEntity;

import java.util.ArrayList;
import java.util.List;

import ads.AppConfig;

import lh.a0_2;

public class YoutubeKindDetailWorker extends Worker {

    public YoutubeKindDetailWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        try {
            Context context = getApplicationContext();

            DataProvider provider = ((MyApplication) context).getDataProvider();
            String apiKey = AppConfig.getYoutubeApiKey();

            List<ModuleEntity> moduleEntities = ((AppDatabase) provider.database).getModuleDao()
                    .findByCategory("sub_module_youtube");
            if (moduleEntities != null && !moduleEntities.isEmpty()) {
                ArrayList<String> channels = new ArrayList<>();
                ArrayList<String> playlists = new ArrayList<>();
                ArrayList<String> list;
                for (ModuleEntity moduleEntity : moduleEntities) {
                    // The stored title is the value sent to the API as the id, so a module's title
                    // must hold its channel or playlist id.
                    if (moduleEntity.position == 1) { // channel
                        list = channels;
                    } else { // playlist
                        list = playlists;
                    }
                    list.add(moduleEntity.title);
                }

                if (!channels.isEmpty()) {
                    // All channel ids go out in one request, e.g. ["A","B"] becomes "A,B". The
                    // call is executed in place, so the worker waits for the response before
                    // moving on.
                    saveKindDetails(context, provider, YoutubeRestClient.getYoutubeInterface()
                            .getChannelDetails(TextUtils.join(",", channels), apiKey).execute());
                }

                if (!playlists.isEmpty()) {
                    saveKindDetails(context, provider, YoutubeRestClient.getYoutubeInterface()
                            .getPlaylistDetails(TextUtils.join(",", playlists), apiKey).execute());
                }
            } else {
                // A null or empty module list counts as failure, not as nothing to do.
                return Result.failure();
            }
        } catch (Exception e) {
            // Any exception, including one from the playlist request, fails the work, but a
            // channel batch saved before it stays saved.
            return Result.failure();
        }
        // Success is reported even when a response was unusable and nothing was written.
        return Result.success();
    }

    /**
     * Writes back only when response.a() is true, response.b is a non-null YoutubeKind and it has
     * items; otherwise it returns without touching the database.
     */
    public static void saveKindDetails(Context context, DataProvider provider, a0_2 response) {
        if (response.a()) {
            YoutubeKind youtubeKind = (YoutubeKind) response.b;
            if (youtubeKind != null) {
                List<KindItem> items = youtubeKind.items;
                if (items != null && !items.isEmpty()) {
                    KindSnippet snippet;
                    String title;
                    ArrayList<ModuleEntity> updateList = new ArrayList<>();
                    for (KindItem item : items) {
                        try {
                            snippet = item.snippet;
                            // A missing snippet or title falls through to the platform's untitled
                            // label.
                            title = snippet != null ? snippet.title : "";
                            if (TextUtils.isEmpty(title)) {
                                // try to get (untitled)
                                try {
                                    // The angle brackets are stripped from the platform label; if
                                    // the lookup throws, a literal fallback is used.
                                    title = context.getString(android.R.string.untitled)
                                            .replaceAll("<", "").replaceAll(">", "");
                                } catch (Exception e) {
                                    title = "untitled";
                                }
                            }
                            // "youtube#playlist" reduces to "playlist" and sets true;
                            // "youtube#channel" or an empty kind gives false.
                            boolean isPlaylist = !TextUtils.isEmpty(item.kind)
                                    && item.kind.replace("youtube#", "")
                                    .equalsIgnoreCase("playlist");

                            // The API item id is the lookup key. If no module matches, reading
                            // module.rank throws and the catch skips only this item.
                            ModuleEntity module = ((AppDatabase) provider.database).getModuleDao().findById(item.id);
                            // Every field is copied from the stored row except subtitle and
                            // position, which take the fetched values.
                            ModuleEntity moduleEntity = new ModuleEntity();
                            moduleEntity.rank = module.rank;
                            moduleEntity.category = module.category;
                            moduleEntity.title = module.title;
                            moduleEntity.subtitle = title;
                            moduleEntity.url = module.url;
                            moduleEntity.date = module.date;
                            moduleEntity.author = module.author;
                            moduleEntity.count = module.count;
                            // Keeps the same convention doWork reads: 1 for channel, 0 for
                            // playlist.
                            moduleEntity.position = isPlaylist ? 0 : 1;
                            updateList.add(moduleEntity);
                        } catch (Exception e) {
                            // continue
                        }
                    }
                    // All surviving items are written in one updateAll call.
                    if (!updateList.isEmpty()) {
                        ((AppDatabase) provider.database).getModuleDao().updateAll(updateList);
                    }
                }
            }
        }
    }
}
