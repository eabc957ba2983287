/*
 * A category entry with an id, int order, title, enabled flag, sort order, layout and per-locale
 * titles. It has the same fields as MicCategory.
 */
package com.valtatec.app.model.modules.mav;

import com.valtatec.app.model.modules.Locale;

import java.util.List;

import xb.b_2;

public class MavCategory {

    @b_2("catId")
    public String catId;
    @b_2("order")
    public int order;
    @b_2("title")
    public String title;
    @b_2("isEnabled")
    public boolean isEnabled;
    @b_2("orderBy")
    public String orderBy;
    @b_2("layout")
    public String layout;
    /**
     * A list of Locale entries from the shared modules package; it starts null.
     */
    @b_2("locales")
    public List<Locale> locales = null;
}
