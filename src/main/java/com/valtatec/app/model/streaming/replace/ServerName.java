/*
 * Holds one server entry read from JSON by id and name.
 */
package com.valtatec.app.model.streaming.replace;

import xb.SerializedName;

public class ServerName {

    @SerializedName("fb_id")
    public String fbId;
    @SerializedName("name")
    public String name;

    /**
     * native is a Java keyword, hence the underscore prefix.
     */
    @SerializedName("native")
    public String _native;

}
