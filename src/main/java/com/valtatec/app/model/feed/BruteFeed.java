/*
 * Describes one page source: a URL, its protocol, parts to strip, and a CSS query with a remove
 * string.
 */
package com.valtatec.app.model.feed;

import java.util.ArrayList;

import xb.b_2;

public class BruteFeed {

    @b_2("url")
    public String url;
    @b_2("urlProtocol")
    public String urlProtocol;
    /**
     * List of strings to strip from the URL; it starts null, so callers check before looping.
     */
    @b_2("urlRemove")
    public ArrayList<String> urlRemove = null;
    @b_2("cssQuery")
    public String cssQuery;
    @b_2("remove")
    public String remove;

}
