/*
 * Holds an id, a language and a title string for one locale entry.
 */
package com.valtatec.app.model.modules;

import xb.b_2;

public class Locale {

    @b_2("id")
    public String id;
    @b_2("language")
    public String language;
    @b_2("title")
    public String title;
}
