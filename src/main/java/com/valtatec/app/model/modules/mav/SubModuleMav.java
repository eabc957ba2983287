/*
 * Settings for one blog source: a URL and blog id, page sizes, sort orders, include and exclude
 * strings, and a category list.
 */
package com.valtatec.app.model.modules.mav;

import java.util.List;

import xb.b_2;

public class SubModuleMav {

    @b_2("url")
    public String url;
    @b_2("googleBlogId")
    public String googleBlogId;
    @b_2("postPerPage")
    public int postPerPage;
    @b_2("relatedPerPage")
    public int relatedPerPage;
    @b_2("relatedOrderBy")
    public String relatedOrderBy;
    @b_2("searchOrderBy")
    public String searchOrderBy;
    @b_2("exclude")
    public String exclude;

    @b_2("include")
    public String include;

    /**
     * Holds the MavCategory entries and starts null; the int page sizes beside it read 0 when
     * unset.
     */
    @b_2("categories")
    public List<MavCategory> categories = null;
}
