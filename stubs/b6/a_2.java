// Stand-in for Glide's BaseRequestOptions under its obfuscated name: placeholder j, error f, transform s.
package b6;

import android.widget.ImageView;

public class a_2 {
    protected int placeholderId;
    protected int errorId;
    protected ImageView.ScaleType scaleType;

    public a_2 j(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public a_2 f(int resourceId) {
        errorId = resourceId;
        return this;
    }

    /** Downsampling strategy and transformation; a centre-crop transformation crops the target view. */
    public a_2 s(Object strategy, Object transformation) {
        // This only sets the view's scale type; Glide transforms the decoded bitmap itself.
        if (transformation instanceof t5.i_2) {
            scaleType = ImageView.ScaleType.CENTER_CROP;
        }
        return this;
    }
}
