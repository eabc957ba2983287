/*
 * Loads the ad at the bottom of an entry detail screen the first time the fragment's footer
 * becomes visible during scrolling. Each scroll callback checks whether the footer is on screen,
 * and the fragment's bannerShowing flag makes later callbacks return early once a load has
 * started. The ad type and the native network come from RemoteConfig string keys. Depending on
 * those values, the fragment loads a rectangle banner, a StartApp, Facebook or AdMob native ad is
 * created and handed to BannerAds, or existing ads are cleared or destroyed.
 */
package app.entry;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import ads.AppPreferences;
import ads.AppUtils;
import ads.BannerAds;
import app.callbacks.MultiTaskCallback;
import config.RemoteConfig;

/**
 * Loads the entry detail ad once the footer scrolls into view.
 */
public final class AdScrollListener implements ViewTreeObserver.OnScrollChangedListener
{

    /**
     * Fragment whose footerLayout, bannerShowing flag and ad fields this listener reads and
     * writes.
     */
    public final EntryDetailFragment fragment;

    public AdScrollListener( EntryDetailFragment fragment )
    {
        this.fragment = fragment;
    }


    @Override
    public void onScrollChanged()
    {
        final View footerWrap = fragment.footerLayout;
        // getGlobalVisibleRect returns true when any part of the footer is on screen and fills the
        // shared static EntryDetailFragment.tempRect; a null footer means no check and no load.
        if( footerWrap != null && footerWrap.getGlobalVisibleRect( EntryDetailFragment.tempRect ) ) {
            if( fragment.bannerShowing ) {
                return;
            }

            // Set before any loading, so the many scroll events fired while the footer stays
            // visible start at most one load.
            fragment.bannerShowing = true;
            final RemoteConfig remoteConfig = RemoteConfig.getInstance();
            String adNetwork = remoteConfig.getString( "default_ad_type_entry_detail" );

            // On devices where AppUtils rejects rectangle ads the type falls back, so "rectangle"
            // becomes "native" and takes the native branch.
            if( adNetwork.equals( "rectangle" ) && !AppUtils.isRectangleAdSupported( fragment.e0() ) ) {
                adNetwork = "native";
            }

            switch( adNetwork ) {
                case "native":

                    // Any existing banner is destroyed before the native path, even when that path
                    // then only clears native ads.
                    fragment.destroyBannerAds();

                    // A failed G() check, a set m flag or an active subscription each end the
                    // native path with native ads cleared and nothing loaded.
                    if( !fragment.G() || fragment.m || AppPreferences.hasSubscription( fragment.e0() ) ) {
                        fragment.clearNativeAds();
                        break;
                    }

                    final FragmentActivity activity = fragment.c0();
                    final Context appContext = fragment.e0();
                    final View parentView = fragment.f0();
                    final String nativeNet = remoteConfig.getString( "default_native_ads_entry_detail" );
                    switch( nativeNet )
                    {
                        case "startIO":

                            fragment.startAppNativeAd = new StartAppNativeAd( activity );
                            BannerAds.loadStartAppNativeAd( activity, parentView, fragment.startAppNativeAd );
                            break;

                        case "facebook":
                            // The placement id falls back from the entry-detail key to the general
                            // facebook_native_id key and, when both are empty, to a placeholder
                            // literal.
                            String facebookAdId = remoteConfig.getString( "facebook_native_id_entry_detail" );
                            if( TextUtils.isEmpty( facebookAdId ) ) {
                                facebookAdId = remoteConfig.getString( "facebook_native_id" );
                                if( TextUtils.isEmpty( facebookAdId ) ) {
                                    facebookAdId = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
                                }
                            }

                            fragment.facebookNativeAd = new NativeAd( fragment.e0(), facebookAdId );
                            BannerAds.loadFacebookNativeAd( activity, parentView, fragment.facebookNativeAd );
                            break;

                        case "admob":
                            final String dashBoardNativeID = remoteConfig.getString( "admob_native_id_entry_detail" );
                            final String admobNativeID = TextUtils.isEmpty( dashBoardNativeID ) ?
                                    ads.RemoteConfig.admobNativeId() : dashBoardNativeID;

                            final AdLoader.Builder nativeBuilder = new AdLoader.Builder(
                                    appContext,
                                    admobNativeID
                            );

                            // MultiTaskCallback receives the fragment, activity, root view and the
                            // code 3, and is registered to receive the loaded native ad from this
                            // builder.
                            nativeBuilder.forNativeAd(
                                    new MultiTaskCallback( fragment,
                                            activity,
                                            parentView,
                                            3
                                    )
                            );
                            BannerAds.loadAdmobNativeAd( activity, nativeBuilder );
                            break;

                        // An unrecognized native network value clears native ads without loading
                        // one.
                        default:
                            fragment.clearNativeAds();
                    }

                    break;

                case "rectangle":
                    fragment.loadBannerAd();
                    break;

                // Any ad type other than native or rectangle only destroys banners, and
                // bannerShowing stays true, so no ad is shown on this screen.
                default:

                    fragment.destroyBannerAds();
                    break;
            }
        }
    }
}
