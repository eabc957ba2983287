/*
 * Carries a version string together with the same blog settings that SubModuleMav holds: URL, blog
 * id, page sizes, sort orders and include and exclude strings.
 */
package com.valtatec.app.model.modules.mic;

import java.util.List;

import xb.b_2;

public class ModuleMic {

    @b_2("version")
    public String version;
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
     * The MicCategory list starts null, and the int page sizes read 0 when unset.
     */
    @b_2("categories")
    public List<MicCategory> categories = null;
}
