/*
 * A search hit reduced to its id object; here id is nested, unlike in the videos Item.
 */
package com.valtatec.app.api.youtube.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchItem {
    @SerializedName("id")
    public SearchItemId id;
}
