/*
 * The view count kept as the response's string, not as a number.
 */
package com.valtatec.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Statistics {
    @SerializedName("viewCount")
    public String viewCount;
}
