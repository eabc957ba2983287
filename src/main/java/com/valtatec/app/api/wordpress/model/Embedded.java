/*
 * Gson model for a post's _embedded block; SerializedName maps the wp:featuredmedia key, which is
 * not a valid Java name.
 */
package com.valtatec.app.api.wordpress.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Embedded {

    @SerializedName("author")
    public List<Author> author = null;
    @SerializedName("wp:featuredmedia")
    public List<WpFeaturedMedia> wpFeaturedMedia = null;
}
