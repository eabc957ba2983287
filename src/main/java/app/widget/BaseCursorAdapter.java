/*
 * Passes context and autoRequery to w0.a_2 unchanged and adds no behaviour; subclasses supply the
 * views.
 */
package app.widget;

import android.content.Context;

/**
 * Cursor adapter whose subclasses override bindView(View, Cursor) and newView(Context, ViewGroup).
 */
public abstract class BaseCursorAdapter extends w0.a_2 {
    public BaseCursorAdapter(Context context, boolean autoRequery) {
        super(context, autoRequery);
    }
}
