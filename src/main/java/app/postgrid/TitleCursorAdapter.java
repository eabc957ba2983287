/*
 * Shows cursor rows as single-line text items. g inflates simple_list_item_1 and stores its
 * TextView in a TitleViewHolder set as the view's tag, and e later fills that TextView from the
 * cursor's second column.
 */
package app.postgrid;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TitleCursorAdapter extends w0.a_2 {
    /**
     * Names _ID first and "title" second; e reads index 1, which holds the title only when the
     * cursor's columns come in this order.
     */
    public final String[] columns = new String[]{
            BaseColumns._ID, "title"};

    public static final class TitleViewHolder {
        public TextView titleView;
    }
    public TitleCursorAdapter(Context context) {
        super(context, false);
    }

    /**
     * Assumes the view came from g, whose tag holds a TitleViewHolder; a view with any other tag
     * fails the cast.
     */
    @Override
    public final void e(View view, Cursor cursor) {
        ((TitleViewHolder) view.getTag()).titleView.setText(
                cursor.getString(
                        1));
    }

    @Override
    public final View g(Context context,
                            ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1,
                        parent,
                        false);
        TitleViewHolder viewHolder = new TitleViewHolder();

        viewHolder.titleView = view.findViewById(android.R.id.text1);

        view.setTag(viewHolder);
        return view;
    }


}
