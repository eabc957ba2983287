/*
 * The videoId inside a search hit's id object.
 */
package com.valtatec.app.api.youtube.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchItemId {
    @SerializedName("videoId")
    public String videoId;
}
