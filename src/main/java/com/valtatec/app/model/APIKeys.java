/*
 * Holds an array of key strings under the b_2 name api_keys; it starts null.
 */
package com.valtatec.app.model;

import xb.b_2;

public class APIKeys {

    @b_2("api_keys")
    public String[] keys = null;

}
