// Stand-in for com.smaato.sdk.banner.viewmodel.BannerViewModel (Smaato SDK).
// Nothing in the app makes these SDK objects, so its steps on them do nothing here.
package com.smaato.sdk.banner.viewmodel;

public class BannerViewModel {
    public static void k(BannerViewModel viewModel) {
    }

    public static void o(BannerViewModel viewModel) {
    }
}
