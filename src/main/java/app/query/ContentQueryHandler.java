/*
 * AsyncQueryHandler bound to the given ContentResolver, adding no query or completion callbacks.
 */
package app.query;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

public final class ContentQueryHandler extends AsyncQueryHandler {

	public ContentQueryHandler(ContentResolver cr) {
		super(cr);
	}

}
