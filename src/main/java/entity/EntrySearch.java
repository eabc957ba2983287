package entity;

/** A row of entry_search: one feed entry found by a feed search. */
public class EntrySearch {
    public int id;
    public int feedId;
    public String postId;
    public String title;
    public String author;
    public String date;
    public long dateMillis;
    public String url;
    public String thumbUrl;
    public String content;
    public String streamData;
    public String excerpt;
    public int isUnread = 1;
    public int isBookmarked;
    public String feedTitle;
    public int isShowInHome;
    public int isHidden;
    public int isVisitWebsite;
    public int isOpenInBrowser;
    public long timestamp;
}
