/*
 * Gson model for a post's excerpt object; rendered holds its HTML.
 */
package com.valtatec.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class Excerpt {

    @SerializedName("rendered")
    public String rendered;
}
