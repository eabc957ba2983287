/*
 * Settings for the muv module, with the same keys and types as ModuleMub except that categories
 * holds MuvCategory entries. Like ModuleMub, it is plain fields tagged with b_2.
 */
package com.valtatec.app.model.modules.muv;

import java.util.List;

import xb.b_2;

public class ModuleMuv {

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
    public List<MuvCategory> categories = null;

}
