/*
 * Text for one language in the premium settings: an id and language, then a title, description,
 * unlock message and a title for each list item and button. It is a separate class from the Locale
 * in the modules package that the category classes use.
 */
package com.valtatec.app.model.premium;

import xb.b_2;

public class Locale {

    @b_2("id")
    public String id;
    @b_2("language")
    public String language;
    @b_2("title")
    public String title;
    @b_2("message_unlocked")
    public String messageUnlocked;
    @b_2("list_item_subscribe_title")
    public String listItemSubscribeTitle;
    @b_2("list_item_play_title")
    public String listItemPlayTitle;
    @b_2("list_item_download_title")
    public String listItemDownloadTitle;
    @b_2("description")
    public String description;
    @b_2("button_subscribe_title")
    public String buttonSubscribeTitle;
    @b_2("button_reward_title")
    public String buttonRewardTitle;

}
