/*
 * One hit of the channel search, holding only its id object.
 */
package com.valtatec.app.api.youtube.model.search.channel;

import com.google.gson.annotations.SerializedName;

public class ChannelItem {
    @SerializedName("id")
    public ChannelItemId id;
}
