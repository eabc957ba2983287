/*
 * Per-video metadata kept as raw strings: publishedAt is not parsed into a date, and
 * liveBroadcastContent is left as text for callers to compare.
 */
package com.valtatec.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Snippet {
    @SerializedName("publishedAt")
    public String publishedAt;

    @SerializedName("channelId")
    public String channelId;

    @SerializedName("title")
    public String title;


    @SerializedName("thumbnails")
    public Thumbnails thumbnails;

    @SerializedName("channelTitle")
    public String channelTitle;

    @SerializedName("liveBroadcastContent")
    public String liveBroadcastContent;
}
