/*
 * Wraps a version string around the nested Module from this package.
 */
package com.valtatec.app.model.modules.mav;

import xb.b_2;

public class ModuleMav {

    @b_2("version")
    public String version;
    @b_2("module")
    public Module module;

}
