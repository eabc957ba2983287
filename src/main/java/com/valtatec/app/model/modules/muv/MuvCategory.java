/*
 * One muv category entry: it matches MubCategory field for field but has no layout key, and
 * locales is null until assigned.
 */
package com.valtatec.app.model.modules.muv;

import com.valtatec.app.model.modules.Locale;

import java.util.List;

import xb.b_2;

public class MuvCategory {

    @b_2("order")
    public int order;
    @b_2("title")
    public String title;
    @b_2("orderBy")
    public String orderBy;
    @b_2("catId")
    public String catId;
    @b_2("isEnabled")
    public boolean isEnabled;
    @b_2("locales")
    public List<Locale> locales = null;

}
