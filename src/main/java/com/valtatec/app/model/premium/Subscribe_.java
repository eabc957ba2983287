/*
 * Subscribe button settings: a shown flag and title plus background and text colors, the same
 * fields as Reward.
 */
package com.valtatec.app.model.premium;

import xb.b_2;

public class Subscribe_ {

    @b_2("is_show")
    public boolean isShow;
    @b_2("title")
    public String title;
    @b_2("bg_color")
    public String bgColor;
    @b_2("text_color")
    public String textColor;

}
