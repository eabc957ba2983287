// Stand-in for Glide's CustomTarget under its obfuscated name: j = load started, e = load failed,
// d = resource ready.
package c6;

import android.graphics.drawable.Drawable;

public abstract class c_2<T> {
    public void j(Drawable placeholder) {
    }

    public abstract void e(Drawable errorDrawable);

    public abstract void d(Object resource);
}
