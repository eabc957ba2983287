/*
 * Parses the reply's top-level JSON object into the single nextRequestMillis value and skips every
 * other field.
 */
package app.responses;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** Reads the log server's reply: how long to wait before the next request. */
public final class ResponseParser {
    public final long nextRequestMillis;

    public ResponseParser(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    /** A reply without nextRequestWaitMillis gives 0. */
    public static ResponseParser parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long wait = 0L;
        try {
            json.beginObject();
            while (json.hasNext()) {
                // If the field appears twice, the last value wins. For example, 100 and then "250"
                // gives 250.
                if ("nextRequestWaitMillis".equals(json.nextName())) {
                    // The server sends it either as a number or as a string.
                    wait = json.peek() == JsonToken.STRING
                            ? Long.parseLong(json.nextString()) : json.nextLong();
                } else {
                    // skipValue consumes whole nested values, so the loop reads only the top-level
                    // names.
                    json.skipValue();
                }
            }
            json.endObject();
        } finally {
            // Closing the JsonReader also closes the caller's Reader, and does so even when
            // parsing throws.
            json.close();
        }
        return new ResponseParser(wait);
    }
}
