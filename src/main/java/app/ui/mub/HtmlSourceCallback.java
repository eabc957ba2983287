/*
 * Decodes a JSON-quoted string value into raw text and passes it to the host fragment's
 * startWebSearch, but only when the text contains both a closing body tag and a closing html tag.
 * Any exception while reading or searching shows the host's empty state instead.
 */
package app.ui.mub;

import android.util.JsonReader;
import android.util.JsonToken;
import android.webkit.ValueCallback;

import java.io.StringReader;

/**
 * WebView HTML source callback, decodes quoted HTML and triggers web search.
 */
public final class HtmlSourceCallback implements ValueCallback<String> {

    public final MubPostSearchFragment host;

    public HtmlSourceCallback(MubPostSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onReceiveValue(String value) {
        String pageHTLM = value;
        MubPostSearchFragment f = host;
        try {
            JsonReader jsonReader = new JsonReader(new StringReader(pageHTLM));
            jsonReader.setLenient(true);
            try {
                // Only a top-level string token is read, so a null or any other token returns
                // without calling the host.
                if (jsonReader.peek() == JsonToken.STRING) {
                    String msg = jsonReader.nextString();
                    if (msg.contains("</body>") && msg.contains("</html>")) {
                        f.startWebSearch(msg);
                    }
                }
            } catch (Exception e) {
                f.showEmptyState();
            } finally {
                jsonReader.close();
            }
        } catch (Exception ignored) {
        }
    }
}
