/*
 * Gson model holding the id of the blog a post belongs to.
 */
package com.valtatec.app.api.blogger.model;

import com.google.gson.annotations.SerializedName;

public class Blog {

    @SerializedName("id")
    public String id;
}
