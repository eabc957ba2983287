/*
 * Gson model for one entry of the embedded wp:featuredmedia list, giving its media type, MIME
 * type, page link, source URL and size details.
 */
package com.valtatec.app.api.wordpress.model;

import com.google.gson.annotations.SerializedName;

public class WpFeaturedMedia {

    @SerializedName("media_type")
    public String mediaType;
    @SerializedName("media_details")
    public MediaDetails mediaDetails;
    @SerializedName("source_url")
    public String sourceUrl;
    @SerializedName("link")
    public String link;
    @SerializedName("mime_type")
    public String mimeType;
}
