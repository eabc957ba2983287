/*
 * Wraps one list of strings under the b_2 name items; the list starts null.
 */
package com.valtatec.app.model;

import java.util.List;

import xb.b_2;

public class MyItems {

    @b_2("items")
    public List<String> items = null;

}
