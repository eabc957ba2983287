/*
 * Gson model for one WordPress post as returned by WPInterface. title, content and excerpt wrap
 * HTML in a rendered field, and categories and tags hold numeric term ids.
 */
package com.valtatec.app.api.wordpress.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Post {

    @SerializedName("id")
    public Integer id;
    @SerializedName("date")
    public String date;
    /**
     * The WPInterface _fields list does not request modified, excerpt, _embedded or time_string,
     * so these stay null for posts fetched through it.
     */
    @SerializedName("modified")
    public String modified;
    @SerializedName("link")
    public String link;
    @SerializedName("title")
    public Title title;
    @SerializedName("content")
    public Content content;
    @SerializedName("excerpt")
    public Excerpt excerpt;
    @SerializedName("format")
    public String format;
    /**
     * Null when the JSON lacks the jetpack_featured_media_url key.
     */
    @SerializedName("jetpack_featured_media_url")
    public String featuredMediaUrl;
    @SerializedName("categories")
    public List<Integer> categories = null;
    @SerializedName("tags")
    public List<Integer> tags = null;
    @SerializedName("_embedded")
    public Embedded embedded;
    @SerializedName("time_string")
    public String timeString;
}
