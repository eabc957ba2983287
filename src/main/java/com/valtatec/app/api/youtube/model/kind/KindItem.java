/*
 * Gson model of one channels or playlists result: its kind, its id and a snippet holding the
 * title.
 */
package com.valtatec.app.api.youtube.model.kind;

import com.google.gson.annotations.SerializedName;

/**
 * kind is "youtube#channel" or "youtube#playlist".
 */
public class KindItem {
    @SerializedName("kind")
    public String kind;

    @SerializedName("id")
    public String id;

    @SerializedName("snippet")
    public KindSnippet snippet;
}
