/*
 * Three thumbnail sizes, each null when absent, so readers check each one before taking its url.
 */
package com.valtatec.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Thumbnails {
    @SerializedName("high")
    public High high;

    @SerializedName("standard")
    public Standard standard;

    @SerializedName("maxres")
    public Maxres maxres;
}
