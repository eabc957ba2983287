package app.related;

import android.util.JsonReader;
import android.util.JsonToken;
import android.webkit.ValueCallback;

import java.io.StringReader;

/**
 * Receives the page HTML that the search WebView hands back as a JSON string, decodes it and
 * starts the web search on it.
 */
public final class ResultCallback implements ValueCallback<String> {

    public final MuvSearchFragment host;

    public ResultCallback(MuvSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onReceiveValue(String value) {
        String pageHTLM = value;
        MuvSearchFragment f = host;
        try {
            JsonReader jsonReader = new JsonReader(new StringReader(pageHTLM));
            jsonReader.setLenient(true);
            try {
                if (jsonReader.peek() == JsonToken.STRING) {
                    String msg = jsonReader.nextString();
                    // Search starts only when both closing body and html tags are present.
                    if (msg.contains("</body>") && msg.contains("</html>")) {
                        f.startWebSearch(msg);
                    }
                }
            } catch (Exception e) {
                // A parse failure shows the empty state. A failure while closing is dropped.
                f.updateEmptyState();
            } finally {
                jsonReader.close();
            }
        } catch (Exception ignored) {
        }
    }
}
