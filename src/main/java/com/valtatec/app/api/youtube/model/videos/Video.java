/*
 * Gson root whose items lists the videos that getVideoDetails asked for.
 */
package com.valtatec.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A videos.list response.
 */
public class Video {
    @SerializedName("items")
    public List<Item> items;
}
