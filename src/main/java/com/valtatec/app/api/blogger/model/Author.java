/*
 * Gson model holding the display name of a Blogger post author.
 */
package com.valtatec.app.api.blogger.model;

import com.google.gson.annotations.SerializedName;

public class Author {

    @SerializedName("displayName")
    public String displayName;
}
