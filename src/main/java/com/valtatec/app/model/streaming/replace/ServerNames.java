/*
 * Wraps the server entries listed under the "server_names" JSON key.
 */
package com.valtatec.app.model.streaming.replace;

import java.util.List;

import xb.SerializedName;

public class ServerNames {

    @SerializedName("server_names")
    public List<ServerName> serverNames;

}
