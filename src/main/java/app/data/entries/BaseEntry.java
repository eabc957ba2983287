/*
 * Plain mutable holder with public fields and no methods. Whoever fills an entry reads and writes
 * the fields directly, so nothing here checks a value or derives one field from another.
 */
package app.data.entries;

/**
 * One feed entry: the columns of the entries table (id to isOpenInBrowser) and what the parsers,
 * scrapers and lists carry along with it. Strings stay null and numbers 0 until assigned, apart
 * from isUnread, which a new entry starts with.
 */
public class BaseEntry {
    // Columns of the entries table.
    public int id;
    public int feedId;
    public String postId;
    public String title;
    public String author;
    public String date;
    /**
     * Kept beside the date text; nothing here keeps the two in step.
     */
    public long dateMillis;
    public String url;
    public String thumbUrl;
    public String content;
    public String streamData;
    public String excerpt;
    /**
     * The only field with an initial value: a new entry is unread, while every other flag starts
     * at 0.
     */
    public int isUnread = 1;
    public int isBookmarked;
    public String feedTitle;
    public int isShowInHome;
    public int isHidden;
    public int isVisitWebsite;
    public int isOpenInBrowser;

    // What the parsers read from a feed item before it becomes a row.
    public String link;
    public String guid;
    public String pubDate;
    public String publishedAt;
    public String createdAt;
    public String description;
    public String summary;
    public String shortDescription;
    public String fullContent;
    public String imageUrl;
    public String thumbnail;
    public String category;
    public String tags;
    public String keywords;
    public String commentsUrl;
    public String commentCount;
    public String mediaType;
    public String mediaUrl;
    public String duration;
    public String channel;
    public String format;
    public String module;
    public String player;
    public String shareUrl;
    public String streamJson;
    public String streamInfo;
    public String source;
    public String bUrl;
    public String browserUrl;

    // The feed the parsers copy from PlayerSettings: userId feedId, subBlogUrl feedTitle,
    // isSubBlog isShowInHome, homeBlogId isHidden, subBlogId isVisitWebsite, subBlogPath
    // isOpenInBrowser. The binders fall back on them where the column fields are unset.
    public int userId;
    public String subBlogUrl;
    public int isSubBlog;
    public int homeBlogId;
    public int subBlogId;
    public int subBlogPath;
    public int sourceId;
    public String sourceName;
    public String sourceIconUrl;
    public String sourceWebsiteUrl;
    public String sourceCategoryName;
    public String sourceLanguage;

    // State kept by the lists.
    public int categoryId;
    public int position;
    public int readState;
    public int bookmarkState;
    public int favorite;
    public int status;
    public int openInBrowser;
    public int openMode;
    public int score;
    public long timestamp;
}
