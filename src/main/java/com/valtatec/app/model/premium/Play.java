/*
 * Same shape as Download and Subscribe in this package: a shown flag and a title.
 */
package com.valtatec.app.model.premium;

import xb.b_2;

public class Play {

    @b_2("is_show")
    public boolean isShow;
    @b_2("title")
    public String title;

}
