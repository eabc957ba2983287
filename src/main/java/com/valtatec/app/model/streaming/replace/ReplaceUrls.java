/*
 * Wraps the list of target and replacement pairs under "replace_urls".
 */
package com.valtatec.app.model.streaming.replace;

import java.util.List;

import xb.SerializedName;

public class ReplaceUrls {

    @SerializedName("replace_urls")
    public List<ReplaceUrl> replaceUrls;

}
