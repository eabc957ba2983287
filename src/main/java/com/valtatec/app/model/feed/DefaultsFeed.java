/*
 * Names one default set by id and name and holds its Category list, which starts null.
 */
package com.valtatec.app.model.feed;

import java.util.List;

import xb.b_2;

public class DefaultsFeed {

    @b_2("id")
    public String id;
    @b_2("name")
    public String name;
    /**
     * Java reserves native as a keyword, so the field gets a leading underscore while the b_2 name
     * stays native.
     */
    @b_2("native")
    public String _native;
    @b_2("categories")
    public List<Category> categories = null;

}
