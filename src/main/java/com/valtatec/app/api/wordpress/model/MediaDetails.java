/*
 * Gson model for a featured image's media_details: the original width, height and file, plus the
 * per-size entries in sizes.
 */
package com.valtatec.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class MediaDetails {

    @SerializedName("width")
    public Integer width;
    @SerializedName("height")
    public Integer height;
    @SerializedName("file")
    public String file;
    @SerializedName("sizes")
    public Sizes sizes;
}
