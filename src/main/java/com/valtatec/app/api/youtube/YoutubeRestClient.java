/*
 * getYoutubeInterface builds Retrofit on first use from the remote base URL, a Gson converter and
 * the ApiCall adapter, then returns a new proxy over it on every call.
 */
package com.valtatec.app.api.youtube;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit instance for all YouTube Data API calls until reset() clears it.
 */
public class YoutubeRestClient {

    private static Retrofit retrofit = null;

    public static YoutubeInterface getYoutubeInterface() {

        if (retrofit == null) {

            Retrofit.Builder builder = new Retrofit.Builder();
            // Remote Config is read only while building. A blank value falls back to the public
            // YouTube Data API v3 root.
            String baseURL = FirebaseRemoteConfig.getInstance().getString("api_youtube_base_url");
            // getString returns an empty string when the key has no value, which TextUtils.isEmpty
            // treats the same as null.
            if (TextUtils.isEmpty(baseURL)) {
                baseURL = "https://www.googleapis.com/youtube/v3/";
            }
            // The fallback ends in a slash, which baseUrl() requires; a remote value without one
            // makes this call throw.
            builder.baseUrl(baseURL);
            builder.addConverterFactory(GsonConverterFactory.create());
            // The interface answers with lh.b_2 calls, whose execute() gives lh.a0_2.
            builder.addCallAdapterFactory(http.ApiCall.FACTORY);

            retrofit = builder.build();
        }
        return retrofit.create(YoutubeInterface.class);
    }

    /**
     * Call this after the base URL changes so the next call rebuilds with it.
     */
    public static void reset() {
        retrofit = null;
    }
}
