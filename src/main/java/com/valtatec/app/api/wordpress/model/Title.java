/*
 * Gson model for a post's title object; rendered holds the HTML title.
 */
package com.valtatec.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class Title {

    @SerializedName("rendered")
    public String rendered;
}
