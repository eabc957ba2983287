/*
 * Gson model for a WordPress guid object, keeping its rendered text.
 */
package com.valtatec.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class Guid {

    @SerializedName("rendered")
    public String rendered;
}
