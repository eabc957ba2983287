/*
 * Lazily builds one Retrofit with a Gson converter on the base URL from AppPreferences, and hands
 * out WPInterface proxies from it until reset() drops the cache.
 */
package com.valtatec.app.api.wordpress.mub;

import android.content.Context;

import com.valtatec.app.api.wordpress.WPInterface;

import ads.AppPreferences;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Its cache is separate from the other clients, so each site keeps its own base URL.
 */
public class WPMubRestClient {

    private static Retrofit retrofit = null;

    public static WPInterface getWpMubInterface(Context context) {

        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The URL is read only at build time; baseUrl() throws when the URL's path does not
            // end in a slash.
            builder.baseUrl(AppPreferences.getWpMubApiBaseUrl(context));
            builder.addConverterFactory(GsonConverterFactory.create());

            retrofit = builder.build();
        }
        // create() makes a fresh proxy on each call over the shared instance.
        return retrofit.create(WPInterface.class);
    }

    /**
     * Drops the cache so the next call reads the base URL from AppPreferences again.
     */
    public static void reset() {
        retrofit = null;
    }
}
