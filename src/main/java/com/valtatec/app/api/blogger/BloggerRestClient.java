/*
 * Builds and caches one Retrofit instance for the Blogger API and returns BloggerInterface proxies
 * backed by it. The base URL is read from Firebase Remote Config only when the cache is empty, and
 * reset clears the cache so the next call reads it again.
 */
package com.valtatec.app.api.blogger;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class BloggerRestClient {

    private static Retrofit retrofit = null;

    public static BloggerInterface getBloggerInterface() {

        if (retrofit == null) {

            Retrofit.Builder builder = new Retrofit.Builder();
            String baseURL = FirebaseRemoteConfig.getInstance().getString("api_blogger_base_url");
            // An empty Remote Config value falls back to the public Blogger v3 endpoint. Its
            // trailing slash lets Retrofit resolve the relative endpoint paths under v3.
            if (TextUtils.isEmpty(baseURL)) {
                baseURL = "https://www.googleapis.com/blogger/v3/";
            }
            builder.baseUrl(baseURL);
            builder.addConverterFactory(GsonConverterFactory.create());

            retrofit = builder.build();
        }
        // Each call creates a new proxy, but all proxies share the cached Retrofit instance and
        // its base URL.
        return retrofit.create(BloggerInterface.class);
    }

    public static void reset() {
        retrofit = null;
    }
}
