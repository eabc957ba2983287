/*
 * One kind entry with an id, an int order, a title and an enabled flag.
 */
package com.valtatec.app.model.modules.mav;

import xb.b_2;

public class Kind {

    @b_2("kindId")
    public String kindId;
    @b_2("order")
    public int order;
    @b_2("title")
    public String title;
    @b_2("isEnabled")
    public boolean isEnabled;

}
