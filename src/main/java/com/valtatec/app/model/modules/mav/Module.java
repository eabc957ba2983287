/*
 * Holds a SubModuleMav and a SubModuleYoutube object, each under its own b_2 name.
 */
package com.valtatec.app.model.modules.mav;

import xb.b_2;

public class Module {

    @b_2("sub_module_mav")
    public SubModuleMav subModuleMav;
    @b_2("sub_module_youtube")
    public SubModuleYoutube subModuleYoutube;

}
