/*
 * Shows one text line per cursor row. newView inflates the platform's single-line list item and
 * caches its text view in a holder stored in the view's tag, and bindView reuses that holder to
 * set the row's title.
 */
package app.ui.youtube;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.widget.BaseCursorAdapter;

/**
 * Adapter that shows one line of text per cursor row.
 */
public final class SuggestionCursorAdapter extends BaseCursorAdapter {

	/**
	 * Names the expected cursor layout: bindView reads index 1, so the title must be the cursor's
	 * second column.
	 */
	public final String[] columns = { "_id", "title" };

	public SuggestionCursorAdapter(Context context) {
		super(context, false);
	}

	@Override
	public final void bindView(View view, Cursor cursor) {
		// Relies on newView having stored the holder in the tag; a view made elsewhere would fail
		// this cast.
		SuggestionViewHolder viewHolder = (SuggestionViewHolder) view.getTag();
		viewHolder.titleView.setText(cursor.getString(1));
	}

	@Override
	public final View newView(Context context, ViewGroup parent) {
		View view;
		view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		SuggestionViewHolder viewHolder = new SuggestionViewHolder();
		viewHolder.titleView = (TextView) view.findViewById(android.R.id.text1);
		// Caching the holder in the tag spares bindView a findViewById call on every rebind.
		view.setTag(viewHolder);
		return view;
	}

	public static final class SuggestionViewHolder {

		public TextView titleView;
	}

}
