/*
 * Gson model for one Blogger post, used both as an element of BloggerPost.items and as the result
 * of the single-post calls.
 */
package com.valtatec.app.api.blogger.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Item {

    /**
     * The BloggerInterface field lists request only id, published, url, title, content, images and
     * labels. kind, updated, selfLink, titleLink, author, blog and status therefore stay null for
     * those calls.
     */
    @SerializedName("kind")
    public String kind;
    @SerializedName("id")
    public String id;
    @SerializedName("published")
    public String published;
    @SerializedName("updated")
    public String updated;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("selfLink")
    public String selfLink;
    @SerializedName("titleLink")
    public String titleLink;
    @SerializedName("content")
    public String content;
    @SerializedName("author")
    public Author author;
    @SerializedName("labels")
    public List<String> labels = null;

    @SerializedName("blog")
    public Blog blog;
    @SerializedName("status")
    public String status;
    /**
     * Each Image carries only a url; the list stays null when the JSON has no images key.
     */
    @SerializedName("images")
    public List<Image> images = null;
}
