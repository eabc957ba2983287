// Stand-in for com.bumptech.glide.Glide (Glide 4), the same loader as its obfuscated name b_2.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide extends b_2 {
    private Glide(Context context) {
        super(context);
    }

    public static n_2 with(Context context) {
        return e(context);
    }

    public static RequestManagerRetriever getRetriever(Activity activity) {
        return b(activity);
    }
}
