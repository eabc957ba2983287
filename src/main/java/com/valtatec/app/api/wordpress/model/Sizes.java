/*
 * Gson model for the named size variants of a featured image. The JSON keys mix hyphens and
 * underscores, such as medium-thumb and medium_large, so SerializedName maps each key to a Java
 * field. Any size missing from the JSON stays null.
 */
package com.valtatec.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class Sizes {

    @SerializedName("medium")
    public Medium medium;
    @SerializedName("medium-thumb")
    public MediumThumb mediumThumb;
    @SerializedName("large")
    public Large large;
    @SerializedName("post-thumbnail")
    public PostThumbnail postThumbnail;
    @SerializedName("medium_large")
    public MediumLarge mediumLarge;
    @SerializedName("full")
    public Full full;
}
