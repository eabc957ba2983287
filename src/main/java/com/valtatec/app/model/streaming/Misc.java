/*
 * Display switches for a stream: a fullscreen banner, hiding the fullscreen, rewarded and download
 * buttons, and a premium flag. Each starts false unless assigned.
 */
package com.valtatec.app.model.streaming;

import xb.b_2;

public class Misc {

    @b_2("show_fs_banner")
    public boolean showFullscreenBanner;
    @b_2("hide_fs_button")
    public boolean hideFullscreenButton;
    @b_2("hide_rewarded_button")
    public boolean hideRewardedButton;
    @b_2("premium")
    public boolean premium;
    @b_2("hide_download_button")
    public boolean hideDownloadButton;

}
