/*
 * Gson root of one search page; nextPageToken feeds the paged getSearchedVideos overload.
 */
package com.valtatec.app.api.youtube.model.search;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A search.list response.
 */
public class YoutubeSearch {
    @SerializedName("nextPageToken")
    public String nextPageToken;

    @SerializedName("items")
    public List<SearchItem> items;
}
