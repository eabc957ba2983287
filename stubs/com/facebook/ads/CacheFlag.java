// Stand-in for com.facebook.ads.CacheFlag (Meta Audience Network SDK).
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
