/*
 * One season of a TVShow: title, URL, sid and its Episode list.
 */
package com.valtatec.app.model.streaming;

import java.util.List;

import xb.b_2;

public class Season {

    @b_2("title")
    public String title;
    @b_2("url")
    public String url;
    @b_2("sid")
    public String sid;
    @b_2("episodes")
    public List<Episode> episodes;

}
