// Stand-in for com.ironsource.mediationsdk.ISBannerSize (ironSource LevelPlay SDK).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
    public static final ISBannerSize LARGE = new ISBannerSize();
    public static final ISBannerSize RECTANGLE = new ISBannerSize();

    private ISBannerSize() {
    }

    /** The empty banner has no size to adapt. */
    public void setAdaptive(boolean adaptive) {
    }
}
