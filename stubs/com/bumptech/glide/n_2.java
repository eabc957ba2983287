// Stand-in for Glide's RequestManager under its obfuscated name: a is the loader, b the context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class n_2 {
    public final b_2 a;
    public final Context b;

    public n_2(b_2 glide, Context context) {
        this.a = glide;
        this.b = context;
    }

    /** load(String) */
    public m_2<Drawable> k(String url) {
        return load(url);
    }

    public m_2<Drawable> load(Object model) {
        return new m_2<Drawable>(a, this, Drawable.class, b).A(model);
    }

    /** asBitmap() */
    public m_2<Bitmap> a() {
        return new m_2<>(a, this, Bitmap.class, b);
    }
}
