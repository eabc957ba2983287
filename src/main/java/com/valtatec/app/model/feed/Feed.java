/*
 * Describes one feed: its name, blog id, web and feed URLs, a result cap and sort order, and a set
 * of boolean flags for fetching, JSON, browser opening, notifying, hiding, showing at home,
 * visiting the web and search. Every flag reads false when unset.
 */
package com.valtatec.app.model.feed;

import xb.b_2;

public class Feed {

    @b_2("name")
    public String name;
    @b_2("googleBlogId")
    public String googleBlogId;
    @b_2("web")
    public String web;
    @b_2("url")
    public String url;
    @b_2("isFetch")
    public boolean isFetch;
    @b_2("isJson")
    public boolean isJson;
    @b_2("isOpenInBrowser")
    public boolean isOpenInBrowser;
    @b_2("isNotify")
    public boolean isNotify;

    @b_2("isHidden")
    public boolean isHidden;
    @b_2("isShowInHome")
    public boolean isShowInHome;
    @b_2("isVisitWeb")
    public boolean isVisitWeb;
    @b_2("isSearch")
    public boolean isSearch;
    /**
     * This is a primitive int, so it reads 0 rather than null when the value is missing.
     */
    @b_2("maxResults")
    public int maxResults;

    @b_2("orderBy")
    public String orderBy;


}
