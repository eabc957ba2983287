/*
 * One episode: title, URL, a numeric id, its own Server list and a subtitles URL.
 */
package com.valtatec.app.model.streaming;

import java.util.List;

import xb.b_2;

public class Episode {

    @b_2("title")
    public String title;
    @b_2("url")
    public String url;
    @b_2("id")
    public int id;
    @b_2("servers")
    public List<Server> servers;
    @b_2("subtitles_url")
    public String subtitlesUrl;

}
