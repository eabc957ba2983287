// Stand-in for Glide's CustomTarget under its readable member names.
package target;

import android.graphics.drawable.Drawable;

public abstract class CustomTarget<T> extends c6.c_2<T> {
    /**
     * Takes no transition argument, unlike Glide's onResourceReady(resource, transition).
     */
    public abstract void onResourceReady(Object resource);

    public abstract void onLoadCleared(Drawable placeholder);

    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public final void e(Drawable errorDrawable) {
        onLoadFailed(errorDrawable);
    }

    @Override
    public final void d(Object resource) {
        onResourceReady(resource);
    }
}
