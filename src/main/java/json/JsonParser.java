/*
 * parse reads exactly one value from the reader's current position and leaves the reader after it;
 * read recurses into objects and arrays, so nested values come back as nested maps and lists. I/O
 * errors leave as UncheckedIOException.
 */
package json;

import android.util.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads one JSON value: objects as maps, arrays as lists, numbers as Long or Double.
 */
public final class JsonParser {
    private JsonParser() {
    }

    public static Object parse(JsonReader reader) {
        try {
            return read(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                // LinkedHashMap keeps keys in document order; a repeated key keeps its first
                // position but takes the last value.
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    map.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(read(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER: {
                // Read as text first so the Long or Double choice comes from the literal: "42"
                // gives Long 42, while "4.5", "1e3" and "9223372036854775808" (too big for a long)
                // give Double.
                String text = reader.nextString();
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(text);
                }
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                // String values land here.
                return reader.nextString();
        }
    }

    public interface JsonParserDelegate {
        Object parseJson(JsonReader reader);
    }
}
