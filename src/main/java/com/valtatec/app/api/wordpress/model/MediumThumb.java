/*
 * Gson model for the medium-thumb image size entry: file name, width and height in pixels, MIME
 * type and source URL.
 */
package com.valtatec.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class MediumThumb {

    @SerializedName("file")
    public String file;
    @SerializedName("width")
    public Integer width;
    @SerializedName("height")
    public Integer height;
    @SerializedName("mime_type")
    public String mimeType;
    @SerializedName("source_url")
    public String sourceUrl;
}
