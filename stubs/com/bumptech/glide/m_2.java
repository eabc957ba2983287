// Stand-in for Glide's RequestBuilder under its obfuscated name.
package com.bumptech.glide;

import android.content.Context;

public class m_2<T> extends RequestBuilder<T> {
    public m_2(b_2 glide, n_2 requestManager, Class<T> resourceClass, Context context) {
        super(glide, requestManager, resourceClass, context);
    }

    @Override
    public m_2<T> A(Object model) {
        super.A(model);
        return this;
    }

    @Override
    public m_2<T> j(int resourceId) {
        super.j(resourceId);
        return this;
    }

    @Override
    public m_2<T> f(int resourceId) {
        super.f(resourceId);
        return this;
    }

    @Override
    public m_2<T> s(Object strategy, Object transformation) {
        super.s(strategy, transformation);
        return this;
    }
}
