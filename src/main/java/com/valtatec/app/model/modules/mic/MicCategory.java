/*
 * A category entry with an id, int order, title, enabled flag, sort order, layout and a list of
 * Locale entries that starts null; its fields match MavCategory.
 */
package com.valtatec.app.model.modules.mic;

import com.valtatec.app.model.modules.Locale;

import java.util.List;

import xb.b_2;

public class MicCategory {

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
    @b_2("locales")
    public List<Locale> locales = null;
}
