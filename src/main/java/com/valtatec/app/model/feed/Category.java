/*
 * A titled group that holds a list of Feed entries and an expanded flag; the list starts null.
 */
package com.valtatec.app.model.feed;

import java.util.List;

import xb.b_2;

public class Category {

    @b_2("isExpanded")
    public boolean isExpanded;

    @b_2("title")
    public String title;
    @b_2("feeds")
    public List<Feed> feeds = null;

}
