// Stand-in for com.bumptech.glide.RequestBuilder: load (A), placeholder (j), error (f), into (y, z).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.Executor;

public class RequestBuilder<T> extends b6.a_2 {
    protected final b_2 glide;
    protected final Class<T> resourceClass;
    protected final Context context;
    protected Object model;

    public RequestBuilder(b_2 glide, n_2 requestManager, Class<T> resourceClass, Context context) {
        this.glide = glide;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public RequestBuilder<T> A(Object model) {
        this.model = model;
        return this;
    }

    @Override
    public RequestBuilder<T> j(int resourceId) {
        super.j(resourceId);
        return this;
    }

    @Override
    public RequestBuilder<T> f(int resourceId) {
        super.f(resourceId);
        return this;
    }

    @Override
    public RequestBuilder<T> s(Object strategy, Object transformation) {
        super.s(strategy, transformation);
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        return j(resourceId);
    }

    public RequestBuilder<T> error(int resourceId) {
        return f(resourceId);
    }

    public void into(ImageView view) {
        y(view);
    }

    /** into(ImageView): shows the placeholder now and the image once it is loaded. */
    public void y(ImageView view) {
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        if (placeholderId != 0) {
            view.setImageDrawable(context.getDrawable(placeholderId));
        }
        // This overwrites the view's plain tag, which callers may also use; Glide keeps its
        // request under a separate tag id.
        view.setTag(this);
        z(new c6.c_2<T>() {
            @Override
            public void e(Drawable errorDrawable) {
                if (view.getTag() == RequestBuilder.this && errorDrawable != null) {
                    view.setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void d(Object resource) {
                if (view.getTag() == RequestBuilder.this) {
                    view.setImageDrawable((Drawable) resource);
                }
            }
        }, null, this, f6.e_2.a);
    }

    /** into(target, listener, options, executor): the target's callbacks run on the executor. */
    public void z(c6.c_2<?> target, Object listener, RequestBuilder<?> options, Executor executor) {
        target.j(placeholderId != 0 ? context.getDrawable(placeholderId) : null);
        Drawable error = errorId != 0 ? context.getDrawable(errorId) : null;
        if (model instanceof Integer) {
            Drawable drawable = context.getDrawable((Integer) model);
            executor.execute(() -> target.d(resourceClass == Bitmap.class ? toBitmap(drawable) : drawable));
            return;
        }
        // Any other model is turned into a URL string; Glide picks a loader by the model's type,
        // such as a file or a Uri.
        String url = model == null ? null : model.toString();
        // Every load fetches again, with none of Glide's memory or disk caching, and nothing
        // cancels it when the view is reused; the tag check only drops a stale result.
        glide.loader.execute(() -> {
            Bitmap bitmap = null;
            try {
                if (url != null) {
                    bitmap = glide.fetch(url);
                }
            } catch (Exception ignored) {
                // A failed fetch shows the error drawable.
            }
            Bitmap loaded = bitmap;
            Runnable deliver = () -> {
                if (loaded == null) {
                    target.e(error);
                } else if (resourceClass == Bitmap.class) {
                    target.d(loaded);
                } else {
                    target.d(new BitmapDrawable(context.getResources(), loaded));
                }
            };
            if (executor == f6.e_2.a) {
                new Handler(Looper.getMainLooper()).post(deliver);
            } else {
                executor.execute(deliver);
            }
        });
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }
}
