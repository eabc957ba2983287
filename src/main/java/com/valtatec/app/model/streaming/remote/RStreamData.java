/*
 * Wraps the stream entries read from the "stream_data" JSON key.
 */
package com.valtatec.app.model.streaming.remote;

import java.util.List;

import xb.SerializedName;

public class RStreamData {

    @SerializedName("stream_data")
    public List<StreamDatum> streamData;

}
