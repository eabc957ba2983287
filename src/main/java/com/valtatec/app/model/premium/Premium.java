/*
 * Top-level premium settings: an enable switch, a global premium flag overall and one per module
 * (mub, mav, muv, mic), a force switch, and error code lists per provider. It also holds a title,
 * a description, nested Buttons and ListItems, and a list of Locale texts. Each boolean starts
 * false unless assigned.
 */
package com.valtatec.app.model.premium;

import java.util.List;

import xb.b_2;

public class Premium {

    @b_2("is_enable")
    public boolean isEnable;
    @b_2("is_global_premium")
    public boolean isGlobalPremium;
    @b_2("is_global_premium_mub")
    public boolean isGlobalPremiumMub;
    @b_2("is_global_premium_mav")
    public boolean isGlobalPremiumMav;
    @b_2("is_global_premium_muv")
    public boolean isGlobalPremiumMuv;
    @b_2("is_global_premium_mic")
    public boolean isGlobalPremiumMic;
    @b_2("is_enable_force_premium")
    public boolean isEnableForcePremium;
    /**
     * These three error code lists stay null until assigned, not empty, so code reading them must
     * handle null.
     */
    @b_2("forbidden_error_codes_admob")
    public List<String> forbiddenErrorCodesAdMob = null;
    @b_2("forbidden_error_codes_facebook")
    public List<String> forbiddenErrorCodesFacebook = null;
    @b_2("forbidden_error_codes_ironSource")
    public List<String> forbiddenErrorCodesIronSource = null;
    @b_2("title")
    public String title;
    @b_2("description")
    public String description;
    @b_2("buttons")
    public Buttons buttons;
    @b_2("list_items")
    public ListItems listItems;
    @b_2("locales")
    public List<Locale> locales = null;

}
