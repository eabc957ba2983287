/*
 * Pairs a name with a single value and an optional, initially null, array of values.
 */
package com.valtatec.app.model.auth;

import xb.b_2;

public class FormBodyParam {

    @b_2("name")
    public String name;
    @b_2("value")
    public String value;
    @b_2("values")
    public String[] values = null;

}
