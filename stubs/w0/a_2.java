// Stand-in for androidx.cursoradapter.widget.CursorAdapter (CursorAdapter 1.0), obfuscated name.
package w0;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

/**
 * A cursor adapter over the framework's: e(view, cursor) = bindView, g(context, parent) = newView,
 * a(cursor) = changeCursor. The two-argument bindView/newView call the obfuscated forms and back,
 * so a subclass overrides one of each pair.
 */
public abstract class a_2 extends android.widget.CursorAdapter {

    public a_2(Context context, boolean autoRequery) {
        super(context, null, autoRequery ? FLAG_AUTO_REQUERY : FLAG_REGISTER_CONTENT_OBSERVER);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return g(context, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        e(view, cursor);
    }

    public View g(Context context, ViewGroup parent) {
        return newView(context, parent);
    }

    public View newView(Context context, ViewGroup parent) {
        return g(context, parent);
    }

    public void e(View view, Cursor cursor) {
        bindView(view, cursor);
    }

    public void bindView(View view, Cursor cursor) {
        e(view, cursor);
    }

    /** changeCursor under its obfuscated name. */
    public void a(Cursor cursor) {
        changeCursor(cursor);
    }
}
