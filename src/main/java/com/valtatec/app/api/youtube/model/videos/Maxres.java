/*
 * URL of the maxres thumbnail size, null when the key is missing.
 */
package com.valtatec.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Maxres {
    @SerializedName("url")
    public String url;
}
