/*
 * Wraps the list of Source entries stored under the muv_web_search key.
 */
package com.valtatec.app.model.modules.web;

import java.util.List;

import xb.b_2;

public class WebSearch {

    @b_2("muv_web_search")
    public List<Source> sources = null;

}
