// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever: hands out request managers.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.n_2;

public class RequestManagerRetriever {
    private final b_2 glide;

    public RequestManagerRetriever(b_2 glide) {
        this.glide = glide;
    }

    public n_2 b(Context context) {
        // A new manager on each call; Glide reuses one per lifecycle.
        return new n_2(glide, context);
    }

    public n_2 c(Context context) {
        return b(context);
    }

    public n_2 get(Context context) {
        return b(context);
    }
}
