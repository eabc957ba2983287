package com.valtatec.app.api.blogger.model;

import com.google.gson.annotations.SerializedName;

/**
 * Filled only by list and search calls, which request images/url.
 */
public class Image {

    @SerializedName("url")
    public String url;
}
