/*
 * A plain holder for values about an app package, its installers and a message shown with it. Each
 * public field carries a b_2 name, and the class has no methods, so any checks or decisions based
 * on these values happen outside it.
 */
package com.valtatec.app.model;

import java.util.ArrayList;

import xb.b_2;

public class AppUpdate {

    /**
     * This is a primitive int, so it reads 0 when never assigned rather than null.
     */
    @b_2("version_code")
    public int versionCode;
    @b_2("title")
    public String title;
    @b_2("url")
    public String url;
    @b_2("message")
    public String message;
    @b_2("message_required")
    public String message_required;
    @b_2("package_name")
    public String packageName;
    @b_2("is_install")
    public boolean isInstall;
    @b_2("is_update")
    public boolean isUpdate;
    @b_2("is_cancelable")
    public boolean isCancelable;

    @b_2("is_check_installer")
    public boolean isCheckInstaller;

    @b_2("installers")
    public ArrayList<String> installers;
}
