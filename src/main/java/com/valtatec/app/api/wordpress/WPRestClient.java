/*
 * Builds and caches one Retrofit instance for the main WordPress site and returns WPInterface
 * proxies backed by it. The base URL is read from default SharedPreferences only when the cache is
 * empty, so call reset after changing the stored value.
 */
package com.valtatec.app.api.wordpress;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

public class WPRestClient {

    private static Retrofit retrofit = null;

    public static WPInterface getWpInterface(Context context) {

        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // The stored value must hold a complete http or https URL before the first call.
            // Retrofit rejects an empty or malformed base URL with an exception, and the default
            // here is empty.
            String customRestApiBaseUrl = sharedPreferences.getString("module_api_base_url", "");
            builder.baseUrl(customRestApiBaseUrl);
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit.create(WPInterface.class);
    }

    public static void reset() {
        retrofit = null;
    }

}
