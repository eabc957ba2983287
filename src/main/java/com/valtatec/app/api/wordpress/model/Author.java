/*
 * Gson model for an embedded WordPress author, holding the name.
 */
package com.valtatec.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class Author {

    @SerializedName("name")
    public String name;
}
