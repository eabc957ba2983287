package app.data.entries;

/**
 * Mutable settings holder; strings without an initializer start null, and the int flags start at
 * the values shown.
 */
public final class PlayerSettings {
    public int repeatMode;
    public int volume;
    public String quality;
    public String streamUrl;
    public String title;
    public String subtitle;
    public String dateFormat;
    public String dateFormat2 = "date";
    public int limit = 5;
    public int position = 0;
    public int delay = 0;
    public int mode = 1;
    public int enabled = 1;
    public int align = 0;
    public int showControls = 1;
    public int autoplay = 0;
    public int loop = 1;
    public int skipNext = 0;
    // Read from the feed table: repeatMode categoryId, quality siteUrl, title googleBlogId,
    // dateFormat feedUrl, dateFormat2 orderBy, feedType isJson, and the six that entries copy:
    // userId id, subBlogUrl title, isSubBlog isShowInHome, homeBlogId isHidden, subBlogId
    // isVisitWebsite, subBlogPath isOpenInBrowser.
    public int id, feedType, userId, isSubBlog, homeBlogId, subBlogId, subBlogPath;
    public String name, iconUrl, websiteUrl, categoryName, language, subBlogUrl;
}
