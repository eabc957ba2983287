/*
 * A shown flag and a title, nested in ListItems under the download key.
 */
package com.valtatec.app.model.premium;

import xb.b_2;

public class Download {

    @b_2("is_show")
    public boolean isShow;
    @b_2("title")
    public String title;

}
