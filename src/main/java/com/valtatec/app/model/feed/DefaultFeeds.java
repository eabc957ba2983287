/*
 * A versioned wrapper around a DefaultsFeed list; the Java field name differs from its b_2 name
 * defaultsFeeds.
 */
package com.valtatec.app.model.feed;

import java.util.List;

import xb.b_2;

public class DefaultFeeds {

    @b_2("version")
    public String version;
    @b_2("defaultsFeeds")
    public List<DefaultsFeed> defaultFeedList = null;

}
