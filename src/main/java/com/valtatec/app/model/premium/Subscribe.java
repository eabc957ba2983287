/*
 * Subscribe list item: a shown flag and a title, unlike Subscribe_, which adds colors.
 */
package com.valtatec.app.model.premium;

import xb.b_2;

public class Subscribe {

    @b_2("is_show")
    public boolean isShow;
    @b_2("title")
    public String title;

}
