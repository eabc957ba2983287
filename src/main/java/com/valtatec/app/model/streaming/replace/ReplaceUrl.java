/*
 * Pairs a target string with its replacement string, both read from JSON.
 */
package com.valtatec.app.model.streaming.replace;

import xb.SerializedName;

public class ReplaceUrl {

    @SerializedName("target")
    public String target;
    @SerializedName("replacement")
    public String replacement;

}
