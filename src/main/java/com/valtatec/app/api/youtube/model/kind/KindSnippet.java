/*
 * Holds only the title from a result's snippet object.
 */
package com.valtatec.app.api.youtube.model.kind;

import com.google.gson.annotations.SerializedName;

public class KindSnippet {
    @SerializedName("title")
    public String title;
}
