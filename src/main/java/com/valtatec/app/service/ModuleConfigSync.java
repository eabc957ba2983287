/*
 * run handles the four modules in the fixed order mav, mic, mub, muv, each on its own. read parses
 * the JSON, isNew compares the version, and only a new version rewrites that module's table.
 * Within a module the steps run in this order: site, client reset, row build, delete, insert, and
 * storeVersion last. A failure before the last step therefore keeps the old version, and the
 * module is tried again next run. fill maps every category type onto the same BaseItem fields, so
 * all four tables share one column layout.
 */
package com.valtatec.app.service;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtatec.app.MyApplication;
import com.valtatec.app.api.wordpress.mav.WPMavRestClient;
import com.valtatec.app.api.wordpress.mic.WPMicRestClient;
import com.valtatec.app.api.wordpress.mub.WPMubRestClient;
import com.valtatec.app.api.wordpress.muv.WPMuvRestClient;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.Locale;
import com.valtatec.app.model.modules.mav.Kind;
import com.valtatec.app.model.modules.mav.MavCategory;
import com.valtatec.app.model.modules.mav.ModuleMav;
import com.valtatec.app.model.modules.mav.SubModuleMav;
import com.valtatec.app.model.modules.mic.MicCategory;
import com.valtatec.app.model.modules.mic.ModuleMic;
import com.valtatec.app.model.modules.mub.ModuleMub;
import com.valtatec.app.model.modules.mub.MubCategory;
import com.valtatec.app.model.modules.muv.ModuleMuv;
import com.valtatec.app.model.modules.muv.MuvCategory;

import java.util.ArrayList;
import java.util.List;

import ads.AppPreferences;
import ads.AppUtils;
import app.model2.BaseItem;
import app.model2.ExtraEntity;
import app.model2.MicModuleEntity;
import app.model2.ModuleEntity;
import app.model2.MuvModule;
import config.RemoteConfig;
import prefs.PrefsStore;

/**
 * The module-config sync. Each module's configuration (remote app_module_{mav,mic,mub,muv}_json,
 * else the bundled module_*.json) is applied once per version: the module's site, where it names
 * one, goes to its base-URL preference (blogger_* with a Google blog id, wp_* otherwise), its
 * enabled categories replace the rows of its table (mav_module ... muv_module), and then the
 * version is stored under module_*_json_version, which makes the open module tabs rebuild. It
 * runs after each remote config fetch.
 */
public class ModuleConfigSync implements Runnable {
    private final Context context;

    public ModuleConfigSync(Context context) {
        // The application context is kept because run casts it to MyApplication to get the
        // database.
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        AppDatabase db = (AppDatabase) ((MyApplication) context).getDataProvider().database;

        ModuleMav mav = read("mav", ModuleMav.class);
        // mav also needs a non-null module. A config without subModuleMav still clears and refills
        // both mav groups, using the YouTube kinds alone.
        if (mav != null && mav.module != null && isNew("mav", mav.version)) {
            SubModuleMav sub = mav.module.subModuleMav;
            List<ModuleEntity> rows = new ArrayList<>();
            if (sub != null) {
                storeSite("mav", sub.url, sub.googleBlogId);
                // The reset runs even when storeSite kept the old site, because an empty url
                // writes nothing.
                WPMavRestClient.reset();
                if (sub.categories != null) {
                    for (MavCategory c : sub.categories) {
                        // Disabled categories are left out rather than stored with a flag, so they
                        // disappear from the table.
                        if (c.isEnabled) {
                            rows.add(fill(mavRow("sub_module_mav"), c.catId, title(c.title, c.locales), c.layout, c.orderBy, c.order));
                        }
                    }
                }
            }
            if (mav.module.subModuleYoutube != null && mav.module.subModuleYoutube.kinds != null) {
                for (Kind k : mav.module.subModuleYoutube.kinds) {
                    if (k.isEnabled) {
                        // YouTube kinds carry no layout or orderBy, so those columns stay null for
                        // them.
                        ModuleEntity row = fill(mavRow("sub_module_youtube"), k.kindId, k.title, null, null, k.order);
                        // YouTube channel ids start with UC; YoutubeKindDetailWorker corrects the mark.
                        row.position = k.kindId != null && k.kindId.startsWith("UC") ? 1 : 0;
                        rows.add(row);
                    }
                }
            }
            // Only these two group values are deleted before the combined insert, so rows of any
            // other group in the same table remain.
            db.getModuleDao().deleteBySubModuleId("sub_module_mav");
            db.getModuleDao().deleteBySubModuleId("sub_module_youtube");
            db.getModuleDao().insertAll(rows);
            storeVersion("mav", mav.version);
        }

        ModuleMic mic = read("mic", ModuleMic.class);
        // mic, mub and muv need no nested module object. A null version is never new, so such a
        // module is skipped whole.
        if (mic != null && isNew("mic", mic.version)) {
            storeSite("mic", mic.url, mic.googleBlogId);
            WPMicRestClient.reset();
            List<MicModuleEntity> rows = new ArrayList<>();
            if (mic.categories != null) {
                for (MicCategory c : mic.categories) {
                    if (c.isEnabled) {
                        rows.add(fill(new MicModuleEntity(), c.catId, title(c.title, c.locales), c.layout, c.orderBy, c.order));
                    }
                }
            }
            // Each of these three tables is replaced in full. An empty enabled list leaves the
            // table empty and still stores the version.
            db.moduleDao().deleteAll();
            db.moduleDao().insertAll(rows);
            storeVersion("mic", mic.version);
        }

        ModuleMub mub = read("mub", ModuleMub.class);
        if (mub != null && isNew("mub", mub.version)) {
            storeSite("mub", mub.url, mub.googleBlogId);
            WPMubRestClient.reset();
            List<ExtraEntity> rows = new ArrayList<>();
            if (mub.categories != null) {
                for (MubCategory c : mub.categories) {
                    if (c.isEnabled) {
                        rows.add(fill(new ExtraEntity(), c.catId, title(c.title, c.locales), c.layout, c.orderBy, c.order));
                    }
                }
            }
            db.mediaDao().deleteAll();
            db.mediaDao().insertAll(rows);
            storeVersion("mub", mub.version);
        }

        ModuleMuv muv = read("muv", ModuleMuv.class);
        if (muv != null && isNew("muv", muv.version)) {
            storeSite("muv", muv.url, muv.googleBlogId);
            WPMuvRestClient.reset();
            List<MuvModule> rows = new ArrayList<>();
            if (muv.categories != null) {
                for (MuvCategory c : muv.categories) {
                    if (c.isEnabled) {
                        // muv rows always get a null layout.
                        rows.add(fill(new MuvModule(), c.catId, title(c.title, c.locales), null, c.orderBy, c.order));
                    }
                }
            }
            db.postsDao().deleteAll();
            db.postsDao().insertAndReturnIds(rows);
            storeVersion("muv", muv.version);
        }
    }

    /** The remote module JSON, else the bundled asset; null when neither parses. */
    private <T> T read(String module, Class<T> type) {
        try {
            // An empty remote string falls back to the asset. A non-empty remote string that fails
            // to parse throws, so the method returns null without trying the asset.
            String json = RemoteConfig.getInstance().getString("app_module_" + module + "_json");
            if (TextUtils.isEmpty(json)) {
                json = AppUtils.readAssetFile(context, "module_" + module + ".json");
            }
            return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    private boolean isNew(String module, String version) {
        String stored = androidx.activity.p_2.o(context, 0, "module_" + module + "_json_version", "");
        // A non-null version that differs from the value p_2.o returns counts as new. For example,
        // "1" against "2" gives true and "1" against "1" gives false.
        return version != null && !version.equals(stored);
    }

    private void storeVersion(String module, String version) {
        PrefsStore.putString(context, 0, "module_" + module + "_json_version", version);
    }

    /** A config without a site (such as the bundled ones) keeps the site already stored. */
    private void storeSite(String module, String url, String googleBlogId) {
        if (!TextUtils.isEmpty(url)) {
            // The key prefix depends only on googleBlogId. For example, a mic url with blog id
            // "123" goes to blogger_mic_api_base_url, and one without a blog id goes to
            // wp_mic_api_base_url.
            String kind = TextUtils.isEmpty(googleBlogId) ? "wp_" : "blogger_";
            PrefsStore.putString(context, 0, kind + module + "_api_base_url", url);
        }
    }

    private static ModuleEntity mavRow(String group) {
        ModuleEntity row = new ModuleEntity();
        // This group string is what deleteBySubModuleId matches in run, so the two must stay
        // equal.
        row.category = group;
        return row;
    }

    /** A category row: uniqueId, title, layout, orderBy and orderNum (see the insert adapters). */
    private static <T extends BaseItem> T fill(T row, String uniqueId, String title, String layout, String orderBy, int order) {
        // Fields are reused by position: the unique id goes into title and the shown title into
        // subtitle. Every reader of these tables relies on the same mapping.
        row.title = uniqueId;
        row.subtitle = title;
        row.date = layout;
        row.author = orderBy;
        row.count = order;
        return row;
    }

    /** The category title in the device's language where the config gives one. */
    private static String title(String title, List<Locale> locales) {
        if (locales != null) {
            // Matching uses only the language code, so one "pt" entry serves every Portuguese
            // region. An entry with an empty title is passed over in favour of later ones.
            String language = java.util.Locale.getDefault().getLanguage();
            for (Locale locale : locales) {
                if (language.equals(locale.language) && !TextUtils.isEmpty(locale.title)) {
                    return locale.title;
                }
            }
        }
        // With no match, or with null locales, the config's default title is returned, and it may
        // itself be null.
        return title;
    }
}
