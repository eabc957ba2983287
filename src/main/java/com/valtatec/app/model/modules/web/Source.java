/*
 * One web search source: display fields (title, thumb, type, year, quality), the search URL and
 * headers, selector strings under list, root and content, and text cleanup settings such as
 * removeChars and replaceSpace.
 */
package com.valtatec.app.model.modules.web;

import java.util.ArrayList;
import java.util.List;

import xb.b_2;

public class Source {

    @b_2("title")
    public String title;
    @b_2("url")
    public String url;
    @b_2("thumb")
    public String thumb;
    @b_2("type")
    public String type;
    @b_2("year")
    public String year;
    @b_2("quality")
    public String quality;
    @b_2("stream_data")
    public String streamData;
    /**
     * _native, trafficUrl and replaceSpace start as empty strings rather than null. Code can call
     * String methods on them without a null check unless null is assigned later.
     */
    @b_2("native")
    public String _native = "";
    @b_2("traffic_url")
    public String trafficUrl = "";
    @b_2("base_url")
    public String baseUrl;
    @b_2("is_search_with_wv")
    public boolean isSearchWithWebView;
    @b_2("search_url")
    public String searchUrl;
    @b_2("headers")
    public ArrayList<String> headers = null;
    @b_2("list")
    public String list;
    @b_2("root")
    public String root;
    @b_2("content")
    public String content;
    @b_2("remove_chars")
    public List<String> removeChars = null;
    @b_2("type_tam")
    public String typeTam;
    @b_2("year_index")
    public String yearIndex;
    @b_2("replace_space")
    public String replaceSpace = "";

}
