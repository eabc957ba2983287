/*
 * Gson model for a post's content object; rendered holds its HTML.
 */
package com.valtatec.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("rendered")
    public String rendered;
}
