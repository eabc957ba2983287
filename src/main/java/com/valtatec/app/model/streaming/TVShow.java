/*
 * A show title and its Season list, nested in StreamData under tv_show.
 */
package com.valtatec.app.model.streaming;

import java.util.List;

import xb.b_2;

public class TVShow {

    @b_2("title")
    public String title;
    @b_2("seasons")
    public List<Season> seasons;

}
