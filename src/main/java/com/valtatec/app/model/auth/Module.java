/*
 * Links an id to an array of client strings that starts null.
 */
package com.valtatec.app.model.auth;

import xb.b_2;

public class Module {

    @b_2("id")
    public String id;
    @b_2("clients")
    public String[] clients = null;

}
