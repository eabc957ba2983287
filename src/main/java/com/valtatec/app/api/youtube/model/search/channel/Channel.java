/*
 * Gson root of one page of a channel's video ids; nextPageToken feeds the paged getChannelVideos.
 */
package com.valtatec.app.api.youtube.model.search.channel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A search.list response for one channel's videos.
 */
public class Channel {
    @SerializedName("nextPageToken")
    public String nextPageToken;

    @SerializedName("items")
    public List<ChannelItem> items;
}
