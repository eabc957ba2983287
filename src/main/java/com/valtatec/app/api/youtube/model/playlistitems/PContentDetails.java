/*
 * The video id inside one playlist item's contentDetails.
 */
package com.valtatec.app.api.youtube.model.playlistitems;

import com.google.gson.annotations.SerializedName;

public class PContentDetails {
    @SerializedName("videoId")
    public String videoId;
}
