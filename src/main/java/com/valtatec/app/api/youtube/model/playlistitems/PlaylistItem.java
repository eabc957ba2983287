/*
 * Keeps only contentDetails, the part the request asks for.
 */
package com.valtatec.app.api.youtube.model.playlistitems;

import com.google.gson.annotations.SerializedName;

public class PlaylistItem {
    @SerializedName("contentDetails")
    public PContentDetails contentDetails;
}
