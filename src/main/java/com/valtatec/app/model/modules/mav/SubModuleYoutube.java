/*
 * Holds a list of Kind entries that starts null.
 */
package com.valtatec.app.model.modules.mav;

import java.util.List;

import xb.b_2;

public class SubModuleYoutube {

    @b_2("kinds")
    public List<Kind> kinds = null;

}
