/*
 * Receives a value from the WebView, treats it as JSON text, and unwraps it with a lenient
 * JsonReader. Only a JSON string that contains both closing body and html tags is handed to the
 * fragment's loadSearchResults. Any other value, and any parse error, is dropped.
 */
package app.search;

import android.util.JsonReader;
import android.util.JsonToken;
import android.webkit.ValueCallback;

import java.io.StringReader;

public final class WebViewValueHandler implements ValueCallback {

    public final YoutubeSearchFragment owner;

    public WebViewValueHandler(YoutubeSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String val = (String) value;
        YoutubeSearchFragment self = owner;
        try {

            JsonReader reader = new JsonReader(new StringReader(val));
            reader.setLenient(true);

            try {
                // nextString unescapes the quoted JSON literal back into the raw markup that the
                // tag checks run on.
                if (reader.peek() == JsonToken.STRING) {
                    String domStr = reader.nextString();
                    if (domStr.contains("</body>") && domStr.contains("</html>")) {
                        self.loadSearchResults(domStr);
                    }
                }
            } catch (Exception ignored) {

            } finally {
                // The reader is closed even when parsing throws, and a close failure falls to the
                // outer catch.
                reader.close();
            }
        } catch (Exception ignored) {

        }
    }
}
