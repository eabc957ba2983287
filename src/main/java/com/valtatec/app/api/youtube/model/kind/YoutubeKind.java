/*
 * Gson root whose items stays null when the response has no items key.
 */
package com.valtatec.app.api.youtube.model.kind;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A channels.list or playlists.list response.
 */
public class YoutubeKind {
    @SerializedName("items")
    public List<KindItem> items;
}
