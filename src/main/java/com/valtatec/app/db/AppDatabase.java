/*
 * Creates the whole schema in one onCreate and hands out DAO implementations, each built lazily
 * and cached by its implementation class. buildDatabase keeps one instance per application context
 * under a class-level lock; it adds a TaskLauncher callback and then opens app-db at version 1.
 * The many getter names are aliases: each one either builds its implementation through dao() or
 * calls the getter that does. For example, recordDao, valueDao, removalDao and updateDao all
 * return the object that entryDao made. Tables are assembled from shared column strings, so one
 * edit there changes every table that uses them.
 */
package com.valtatec.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import ads.AppExecutors;

import app.data.TaskLauncher;

/**
 * The app's database: every table that the DAO implementations read and write, and one getter per
 * DAO name that the callers use. Several names lead to the same DAO; each implementation is made
 * once, on first use. One instance per process, made by buildDatabase().
 */
public class AppDatabase extends room.Database {
    /**
     * The file name and schema version passed to open() in buildDatabase.
     */
    public static final String DATABASE_NAME = "app-db";
    public static final int DATABASE_VERSION = 1;

    /**
     * volatile, and every read and write of it shown here happens inside synchronized
     * (AppDatabase.class).
     */
    private static volatile AppDatabase instance;

    // The columns shared by every module post table, after postId.
    private static final String POST_COLUMNS = "`module` TEXT, `player` TEXT, `title` TEXT, `date` TEXT,"
            + " `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `poster` TEXT,"
            + " `thumb` TEXT, `thumbFull` TEXT, `streamData` TEXT, `url` TEXT, `categories` TEXT, `tags` TEXT,"
            + " `badge1` TEXT, `badge2` TEXT, `badge3` TEXT, `timestamp` INTEGER NOT NULL";

    /**
     * Columns of every *_module table; mav_module puts subModuleId in front of them. Each fragment
     * starts with a backtick and has no leading comma, so it follows ID directly.
     */
    private static final String MODULE_COLUMNS = "`uniqueId` TEXT, `title` TEXT, `url` TEXT, `layout` TEXT,"
            + " `orderBy` TEXT, `orderNum` INTEGER NOT NULL, `isChannel` INTEGER NOT NULL";

    /**
     * Shared by entries and entry_search, which appends timeStamp; the FTS triggers read title and
     * content from the entries copy.
     */
    private static final String ENTRY_COLUMNS = "`feedId` INTEGER NOT NULL, `postId` TEXT, `title` TEXT,"
            + " `author` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `url` TEXT, `thumbUrl` TEXT,"
            + " `content` TEXT, `streamData` TEXT, `excerpt` TEXT, `isUnread` INTEGER NOT NULL,"
            + " `isBookmarked` INTEGER NOT NULL, `feedTitle` TEXT, `isShowInHome` INTEGER NOT NULL,"
            + " `isHidden` INTEGER NOT NULL, `isVisitWebsite` INTEGER NOT NULL, `isOpenInBrowser` INTEGER NOT NULL";

    /**
     * Ends in a comma and a space so a column list can follow. It is used by the tables keyed on
     * an autoincrement id, while the post-kind tables key on postId instead.
     */
    private static final String ID = "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ";

    /**
     * Keyed by implementation class, never by interface; guarded by the synchronized dao().
     */
    private final Map<Class<?>, Object> daos = new HashMap<>();
    /**
     * Set in buildDatabase and compared by identity to detect a new application.
     */
    private Context appContext;

    /** Opens the single database of the process; the first call creates it. */
    public static AppDatabase buildDatabase(Context context, AppExecutors executors) {
        synchronized (AppDatabase.class) {
            // A new application (each Robolectric test has one) gets a database of its own.
            if (instance == null || instance.appContext != context.getApplicationContext()) {
                Context appContext = context.getApplicationContext();
                AppDatabase database = new AppDatabase();
                database.appContext = appContext;
                database.addCallback(new TaskLauncher(appContext, executors));
                // Only a freshly made instance is opened; the field then points at it.
                database.open(appContext, DATABASE_NAME, DATABASE_VERSION);
                instance = database;
            }
            return instance;
        }
    }

    /** Installs database as the instance of the process unless one is there already. */
    public static void initialize(Context context, AppDatabase database) {
        synchronized (AppDatabase.class) {
            // A database already installed is kept; a later buildDatabase with another application
            // context still replaces it.
            if (instance == null) {
                instance = database;
            }
        }
    }

    @Override
    protected void onCreate(SQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running onCreate on an existing file adds missing
        // tables and leaves the present ones alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (" + ID + "`title` TEXT, `isExpanded` INTEGER NOT NULL,"
                + " `orderNum` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (" + ID + "`categoryId` INTEGER NOT NULL, `title` TEXT,"
                + " `feedUrl` TEXT, `siteUrl` TEXT, `googleBlogId` TEXT, `orderBy` TEXT, `iconUrl` TEXT,"
                + " `maxResults` INTEGER NOT NULL, `hasIcon` INTEGER NOT NULL, `isJson` INTEGER NOT NULL,"
                + " `isFetch` INTEGER NOT NULL, `isNotify` INTEGER NOT NULL, `isSearch` INTEGER NOT NULL,"
                + " `isShowInHome` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `isVisitWebsite` INTEGER NOT NULL,"
                + " `isOpenInBrowser` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `entries` (" + ID + ENTRY_COLUMNS + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS `entry_search` (" + ID + ENTRY_COLUMNS
                + ", `timeStamp` INTEGER NOT NULL)");
        // Full-text index over entries.title and entries.content, kept in step by the triggers.
        db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `entries_fts` USING FTS4(`title` TEXT, `content` TEXT,"
                + " content=`entries`)");
        // With content=`entries` the index keeps no text of its own. Its row is removed by docid
        // before an entries row changes or goes, and re-added from NEW after an insert or update,
        // so docid always equals the entries rowid.
        for (String when : new String[] {"BEFORE UPDATE", "BEFORE DELETE"}) {
            // Trigger names come from the timing text; for example BEFORE UPDATE gives
            // entries_fts_BEFORE_UPDATE, so the four triggers never clash.
            db.execSQL("CREATE TRIGGER IF NOT EXISTS entries_fts_" + when.replace(' ', '_') + " " + when
                    + " ON `entries` BEGIN DELETE FROM `entries_fts` WHERE `docid`=OLD.`rowid`; END");
        }
        for (String when : new String[] {"AFTER UPDATE", "AFTER INSERT"}) {
            db.execSQL("CREATE TRIGGER IF NOT EXISTS entries_fts_" + when.replace(' ', '_') + " " + when
                    + " ON `entries` BEGIN INSERT INTO `entries_fts`(`docid`, `title`, `content`)"
                    + " VALUES (NEW.`rowid`, NEW.`title`, NEW.`content`); END");
        }
        // youtube_video has its own autoincrement id, so the same videoId can appear under several
        // kindId values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `youtube_video` (" + ID + "`kindId` INTEGER NOT NULL, `videoId` TEXT,"
                + " `title` TEXT, `channel` TEXT, `channelId` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL,"
                + " `isLive` INTEGER NOT NULL, `duration` TEXT, `views` TEXT, `thumbUrl` TEXT, `metadata` TEXT)");
        // mav_module is made here with the extra subModuleId column, which is why the loop below
        // skips mav for its _module table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mav_module` (" + ID + "`subModuleId` TEXT, " + MODULE_COLUMNS + ")");
        // Each module gets six tables. For mic these are mic_module, mic_post with a micModuleId
        // column, and mic_post_saved, mic_post_recent, mic_post_related and mic_post_search, 24
        // tables across the four modules.
        for (String module : new String[] {"mav", "mic", "mub", "muv"}) {
            if (!module.equals("mav")) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `" + module + "_module` (" + ID + MODULE_COLUMNS + ")");
            }
            // The module id column name is built from the module, for example mubModuleId. The
            // table is keyed by an autoincrement id, so one postId can appear in several rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS `" + module + "_post` (" + ID + "`postId` TEXT, `" + module
                    + "ModuleId` INTEGER NOT NULL, " + POST_COLUMNS + ")");
            for (String kind : new String[] {"_post_saved", "_post_recent", "_post_related", "_post_search"}) {
                // The four kind tables are keyed on postId, so each one holds at most one row per
                // post.
                db.execSQL("CREATE TABLE IF NOT EXISTS `" + module + kind + "` (`postId` TEXT NOT NULL, "
                        + POST_COLUMNS + ", PRIMARY KEY(`postId`))");
            }
        }
        // post_related is one table shared by all modules, keyed by postId like the kind tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_related` (`postId` TEXT NOT NULL, " + POST_COLUMNS
                + ", PRIMARY KEY(`postId`))");
        // recent keeps one playback position per postId, as an item index plus a position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent` (`postId` TEXT NOT NULL, `startItemIndex` INTEGER NOT NULL,"
                + " `startPosition` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
        // subtitles caches one JSON text per url, with a timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subtitles` (`url` TEXT NOT NULL, `json` TEXT,"
                + " `timestamp` INTEGER NOT NULL, PRIMARY KEY(`url`))");
    }

    /** The DAO implementation of type, made on the first call. */
    @SuppressWarnings("unchecked")
    private synchronized <T> T dao(Class<T> type, Function<AppDatabase, T> factory) {
        // The lookup and the insert happen under the instance lock, so concurrent first calls for
        // one class share a single object; the factory receives this database.
        Object dao = daos.get(type);
        if (dao == null) {
            dao = factory.apply(this);
            daos.put(type, dao);
        }
        // Every call shown pairs a class key with that class's own constructor, so the cast
        // returns the type that was stored.
        return (T) dao;
    }

    // Feed entries, feeds and categories.

    public app.data.entry.EntryDao entryDao() {
        return dao(app.data.entry.EntryDaoImpl.class, app.data.entry.EntryDaoImpl::new);
    }

    public app.data.entry.EntryDao recordDao() {
        return entryDao();
    }

    public app.data.entry.EntryDao valueDao() {
        return entryDao();
    }

    public app.data.entry.EntryDao removalDao() {
        return entryDao();
    }

    public app.data.entry.EntryDao updateDao() {
        return entryDao();
    }

    /**
     * searchDao returns this same EntrySearchDaoImpl.
     */
    public app.data.entry.EntrySearchDao searchEntryDao() {
        return dao(app.data.entry.EntrySearchDaoImpl.class, app.data.entry.EntrySearchDaoImpl::new);
    }

    public app.data.entry.EntrySearchDao searchDao() {
        return searchEntryDao();
    }

    public app.data.entry.FeedDao feedDao() {
        return dao(app.data.entry.FeedDaoImpl.class, app.data.entry.FeedDaoImpl::new);
    }

    /**
     * Another name for the feed DAO; it returns the same FeedDaoImpl.
     */
    public app.data.entry.FeedDao playerSettingsDao() {
        return feedDao();
    }

    public app.data.entry.CategoryDao categoryDao() {
        return dao(app.data.entry.CategoryDaoImpl.class, app.data.entry.CategoryDaoImpl::new);
    }

    // MAV (video and audio posts, YouTube kinds).

    public app.posts.PostDao postRecordADao() {
        // modulePostsDao returns this same PostDao2.
        return dao(app.posts.PostDao2.class, app.posts.PostDao2::new);
    }

    public app.posts.PostDao modulePostsDao() {
        return postRecordADao();
    }

    public app.posts.SearchPostDao postRecordEDao() {
        return dao(app.posts.SearchPostDao2.class, app.posts.SearchPostDao2::new);
    }

    public app.posts.RecentPostDao recentPostsDao() {
        return dao(app.posts.RecentPostDao2.class, app.posts.RecentPostDao2::new);
    }

    public app.posts.RecentPostDao historyDao() {
        return recentPostsDao();
    }

    /**
     * relatedPostsDao returns this RelatedPostDaoImpl; the MUB and MUV related DAOs use keys of
     * their own.
     */
    public app.posts.RelatedPostDao relatedPostDao() {
        return dao(app.posts.RelatedPostDaoImpl.class, app.posts.RelatedPostDaoImpl::new);
    }

    public app.posts.RelatedPostDao relatedPostsDao() {
        return relatedPostDao();
    }

    /**
     * savedPostsDao and postRecordDao return this MAV object.
     */
    public app.posts.SavedPostDao savedMavDao() {
        return dao(app.posts.SavedPostDaoImpl.class, app.posts.SavedPostDaoImpl::new);
    }

    public app.posts.SavedPostDao savedPostsDao() {
        return savedMavDao();
    }

    public app.posts.SavedPostDao postRecordDao() {
        return savedMavDao();
    }

    /**
     * mavCategoryDao returns this ModuleDaoImpl.
     */
    public app.cache.dao.ModuleDao getModuleDao() {
        return dao(app.cache.dao.ModuleDaoImpl.class, app.cache.dao.ModuleDaoImpl::new);
    }

    public app.cache.dao.ModuleDao mavCategoryDao() {
        return getModuleDao();
    }

    /**
     * getVideoDao, videoDao, videoEntryDao and youtubeDao all return the YoutubeVideoDaoImpl made
     * here.
     */
    public app.db.youtube.YoutubeVideoDao youtubeVideoDao() {
        return dao(app.db.youtube.YoutubeVideoDaoImpl.class, app.db.youtube.YoutubeVideoDaoImpl::new);
    }

    public app.db.youtube.YoutubeVideoDao getVideoDao() {
        return youtubeVideoDao();
    }

    public app.db.youtube.YoutubeVideoDao videoDao() {
        return youtubeVideoDao();
    }

    public app.db.youtube.YoutubeVideoDao videoEntryDao() {
        return youtubeVideoDao();
    }

    public app.db.youtube.YoutubeVideoDao youtubeDao() {
        return youtubeVideoDao();
    }

    // Posts of any module: related list, playback positions, subtitles.

    public app.cache.dao.PostRelatedDao postRelatedDao() {
        return dao(app.cache.dao.PostRelatedDao2.class, app.cache.dao.PostRelatedDao2::new);
    }

    /**
     * settingsDao returns this same RecentDaoImpl.
     */
    public app.cache.dao.RecentDao playbackHistoryDao() {
        return dao(app.cache.dao.RecentDaoImpl.class, app.cache.dao.RecentDaoImpl::new);
    }

    public app.cache.dao.RecentDao settingsDao() {
        return playbackHistoryDao();
    }

    public app.cache.dao.SubtitleDao subtitleCacheDao() {
        return dao(app.cache.dao.SubtitleDaoImpl.class, app.cache.dao.SubtitleDaoImpl::new);
    }

    // MIC (live sports).

    /** MIC history (mic_post_recent): MicTabFragment shows its recent tab while this has rows. */
    public app.telralix.TelraLixDao2 micDao() {
        // It has no cache entry of its own and returns trackDao's RecentPostDao instance.
        return trackDao();
    }

    public app.cache.dao.MicModuleDao moduleDao() {
        return dao(app.cache.dao.MicModuleDaoImpl.class, app.cache.dao.MicModuleDaoImpl::new);
    }

    public app.telralix.TelraLixDao telraLixDao() {
        return dao(app.telralix.TelraLixDaoImpl.class, app.telralix.TelraLixDaoImpl::new);
    }

    public app.telralix.TelraLixSearchDao micSearchDao() {
        return dao(app.telralix.TelraLixSearchDaoImpl.class, app.telralix.TelraLixSearchDaoImpl::new);
    }

    /**
     * Shared with micDao through the app.telralix.RecentPostDao key.
     */
    public app.telralix.TelraLixDao2 trackDao() {
        return dao(app.telralix.RecentPostDao.class, app.telralix.RecentPostDao::new);
    }

    public app.telralix.RelatedPostDao genreDao() {
        return dao(app.telralix.SavedPostDaoImpl.class, app.telralix.SavedPostDaoImpl::new);
    }

    public app.telralix.SavedPostDao playlistDao() {
        return dao(app.telralix.SavedPostDaoImpl2.class, app.telralix.SavedPostDaoImpl2::new);
    }

    // MUB (live TV).

    public app.cache.dao.ExtraDao mediaDao() {
        return dao(app.cache.dao.MubModuleDaoImpl.class, app.cache.dao.MubModuleDaoImpl::new);
    }

    public app.savedposts.PostDao postDao() {
        // The key RecentPostDao_Impl differs from recentPostDao's RecentPostDaoImpl key, so these
        // are two separate objects; mubPostDao and contentDao return this one.
        return dao(app.savedposts.RecentPostDao_Impl.class, app.savedposts.RecentPostDao_Impl::new);
    }

    public app.savedposts.PostDao mubPostDao() {
        return postDao();
    }

    public app.savedposts.PostDao contentDao() {
        return postDao();
    }

    public app.savedposts.PostSearchDao moduleEntryDao() {
        // insertDao returns this same PostSearchDaoImpl.
        return dao(app.savedposts.PostSearchDaoImpl.class, app.savedposts.PostSearchDaoImpl::new);
    }

    public app.savedposts.PostSearchDao insertDao() {
        return moduleEntryDao();
    }

    public app.savedposts.RecentPostStore recentPostDao() {
        // latestPostDao and channelDao return this object.
        return dao(app.savedposts.RecentPostDaoImpl.class, app.savedposts.RecentPostDaoImpl::new);
    }

    public app.savedposts.RecentPostStore latestPostDao() {
        return recentPostDao();
    }

    public app.savedposts.RecentPostStore channelDao() {
        return recentPostDao();
    }

    public app.savedposts.RelatedPostDao relatedMubPostDao() {
        return dao(app.savedposts.RelatedPostDaoImpl.class, app.savedposts.RelatedPostDaoImpl::new);
    }

    public app.savedposts.SavedPostDao savedMubDao() {
        // mubDao, codeDao and trendingPostDao return this SavedPostDao2.
        return dao(app.savedposts.SavedPostDao2.class, app.savedposts.SavedPostDao2::new);
    }

    public app.savedposts.SavedPostDao mubDao() {
        return savedMubDao();
    }

    public app.savedposts.SavedPostDao codeDao() {
        return savedMubDao();
    }

    public app.savedposts.SavedPostDao trendingPostDao() {
        return savedMubDao();
    }

    // MUV (movies and TV shows).

    public app.cache.dao.MuvModuleDao postsDao() {
        return dao(app.cache.dao.MuvModuleDaoImpl.class, app.cache.dao.MuvModuleDaoImpl::new);
    }

    public app.muv.db.MuvPostDao muvPostDao() {
        // Each MUV getter uses its own class key, so muvPostDao, muvPost2Dao, muvPostSearchDao and
        // muvRelatedPostDao never share an object.
        return dao(app.muv.db.MuvPostDao2.class, app.muv.db.MuvPostDao2::new);
    }

    public app.muv.db.MuvModuleDao muvPost2Dao() {
        return dao(app.muv.db.RecentPostDaoImpl.class, app.muv.db.RecentPostDaoImpl::new);
    }

    public app.muv.db.MuvPostSearchDao muvPostSearchDao() {
        return dao(app.muv.db.SearchPostDao.class, app.muv.db.SearchPostDao::new);
    }

    public app.muv.db.RelatedPostDao muvRelatedPostDao() {
        return dao(app.muv.db.RelatedPostDaoImpl.class, app.muv.db.RelatedPostDaoImpl::new);
    }

    /**
     * savedPostDao, not savedPostsDao, returns this MUV DAO; savedPostsDao returns the MAV one.
     */
    public app.muv.db.SavedPostDao savedMuvDao() {
        return dao(app.muv.db.SavedPostDaoImpl2.class, app.muv.db.SavedPostDaoImpl2::new);
    }

    public app.muv.db.SavedPostDao savedPostDao() {
        return savedMuvDao();
    }
}
