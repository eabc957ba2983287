/*
 * URL of the standard thumbnail, null when the response omits it.
 */
package com.valtatec.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Standard {
    @SerializedName("url")
    public String url;
}
