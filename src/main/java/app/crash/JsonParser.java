/*
 * parseFrame must be called with the reader at the start of an object. It consumes exactly that
 * object, closing brace included, and leaves the reader on whatever follows. ENCODER exposes
 * DataEncoder.JSON under this class.
 */
package app.crash;

import android.util.JsonReader;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.encoder.DataEncoder;

/**
 * Reads crash report JSON. A frame object becomes a map of its fields: "pc" and "offset" as long,
 * "importance" as int, "symbol" and "file" as text; other fields are skipped.
 */
public final class JsonParser {
    public static final DataEncoder ENCODER = DataEncoder.JSON;

    private JsonParser() {
    }

    public static Map<String, Object> parseFrame(JsonReader reader) throws IOException {
        // A LinkedHashMap keeps fields in the order they appear, and a repeated name keeps its
        // last value.
        Map<String, Object> frame = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "pc":
                case "offset":
                    // A value the reader cannot read as the requested kind makes it throw, so one
                    // bad field aborts the whole frame.
                    frame.put(name, reader.nextLong());
                    break;
                case "importance":
                    frame.put(name, reader.nextInt());
                    break;
                case "symbol":
                case "file":
                    frame.put(name, reader.nextString());
                    break;
                default:
                    // skipValue passes over nested objects and arrays too, leaving the reader at
                    // the next name.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return frame;
    }

    public interface JsonParserDelegate {
        Object parse(JsonReader reader) throws IOException;
    }
}
