/*
 * Reward button settings: a title, a shown flag, and background and text colors held as strings.
 */
package com.valtatec.app.model.premium;

import xb.b_2;

public class Reward {

    @b_2("title")
    public String title;
    @b_2("is_show")
    public boolean isShow;
    @b_2("bg_color")
    public String bgColor;
    @b_2("text_color")
    public String textColor;

}
