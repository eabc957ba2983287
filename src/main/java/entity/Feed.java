/*
 * A mutable row with public fields, where the is* fields are int flags. A new Feed starts ordered
 * by date with five results, with fetch, notify, show-in-home and visit-website at 1 and the other
 * flags at 0.
 */
package entity;

/**
 * A row of the feed table as the insert, update and delete adapters bind it. Reads of the table
 * come back as app.data.entries.PlayerSettings; the defaults are the ones it starts with.
 */
public class Feed {
    public int id;
    public int categoryId;
    public String title;
    public String feedUrl;
    public String siteUrl;
    public String googleBlogId;
    public String orderBy = "date";
    public String iconUrl;
    public int maxResults = 5;
    public int hasIcon;
    public int isJson;
    public int isFetch = 1;
    public int isNotify = 1;
    public int isSearch;
    public int isShowInHome = 1;
    public int isHidden;
    public int isVisitWebsite = 1;
    public int isOpenInBrowser;
}
