/*
 * Describes one subtitle track read from JSON: its MIME type, file and URL, display label and
 * title, a code and a kind. All fields are strings with no defaults, so absent keys stay null.
 */
package com.valtatec.app.model.streaming.subtitles;

import xb.SerializedName;

public class Subtitle {

    @SerializedName("mime_type")
    public String mimeType;
    @SerializedName("file")
    public String file;
    @SerializedName("label")
    public String label;
    @SerializedName("code")
    public String code;
    @SerializedName("kind")
    public String kind;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;

}
