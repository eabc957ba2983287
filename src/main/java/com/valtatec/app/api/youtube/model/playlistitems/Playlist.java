/*
 * Gson root of one page; a non-null nextPageToken goes to the pageToken form of getPlaylistVideos.
 */
package com.valtatec.app.api.youtube.model.playlistitems;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A playlistItems.list response.
 */
public class Playlist {
    @SerializedName("nextPageToken")
    public String nextPageToken;

    @SerializedName("items")
    public List<PlaylistItem> items;
}
