/*
 * The video length exactly as the response sends it, kept as unparsed text.
 */
package com.valtatec.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class ContentDetails {
    @SerializedName("duration")
    public String duration;
}
