/*
 * Gson model for one page of Blogger results: the posts in items, plus the token for the next
 * page.
 */
package com.valtatec.app.api.blogger.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BloggerPost {

    /**
     * kind and etag are not in the BloggerInterface field lists, so they stay null for those
     * calls.
     */
    @SerializedName("kind")
    public String kind;
    @SerializedName("etag")
    public String etag;
    @SerializedName("nextPageToken")
    public String nextPageToken;
    @SerializedName("items")
    public List<Item> items = null;
}
