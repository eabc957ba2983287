/*
 * Decodes a JSON-encoded string value and passes the HTML to the fragment's web search only when
 * it contains both closing body and html tags. A non-string token is ignored, and a parse error
 * updates the fragment's empty state.
 */
package app.related;

import android.util.JsonReader;
import android.util.JsonToken;
import android.webkit.ValueCallback;

import java.io.StringReader;

public final class PageSourceCallback implements ValueCallback{

	public final MuvSearchFragment fragment;

	public PageSourceCallback(MuvSearchFragment fragment) { this.fragment = fragment; }

	@Override
	public final void onReceiveValue(Object json) {
		final MuvSearchFragment frag = fragment;
		try {
			// To "unescape" the resulting string, we should decode
			JsonReader jsonReader = new JsonReader(new StringReader((String) json));
			// Lenient mode lets a bare top-level string be read.
			jsonReader.setLenient(true);
			try {
				if ((jsonReader.peek()) == JsonToken.STRING) {
					String html = jsonReader.nextString();
					if (html.contains("</body>") && html.contains("</html>")) {
						frag.startWebSearch(html);
					}
				}
            } catch (Exception e) {
				frag.updateEmptyState();

			} finally { jsonReader.close();}

		} catch (Exception ignored) {}
	}
}
