/*
 * Settings for the mub module, held as public fields that each carry b_2 with a key name. There is
 * no logic. categories holds one MubCategory per entry and stays null until it is assigned.
 */
package com.valtatec.app.model.modules.mub;

import java.util.List;

import xb.b_2;

public class ModuleMub {

    @b_2("version")
    public String version;
    @b_2("googleBlogId")
    public String googleBlogId;
    @b_2("include")
    public String include;
    @b_2("exclude")
    public String exclude;
    @b_2("searchOrderBy")
    public String searchOrderBy;
    @b_2("postPerPage")
    public int postPerPage;
    @b_2("relatedOrderBy")
    public String relatedOrderBy;
    @b_2("relatedPerPage")
    public int relatedPerPage;
    @b_2("url")
    public String url;
    @b_2("categories")
    public List<MubCategory> categories = null;

}
