/*
 * One video from videos.list. Its id is a plain string, and each part object stays null unless the
 * response includes it.
 */
package com.valtatec.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Item {
    @SerializedName("id")
    public String id;

    @SerializedName("snippet")
    public Snippet snippet;

    @SerializedName("contentDetails")
    public ContentDetails contentDetails;

    @SerializedName("statistics")
    public Statistics statistics;
}
