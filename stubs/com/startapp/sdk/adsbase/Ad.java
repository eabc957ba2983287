// Stand-in for com.startapp.sdk.adsbase.Ad (Start.io SDK): the base of the ad objects that the
// listeners receive.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
