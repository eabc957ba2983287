/*
 * JSON converts the value with JSONObject.wrap, writes its text form and flushes the writer
 * afterwards.
 */
package app.encoder;

import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

import app.encoders.EncodeException;

/**
 * Writes a value to a stream. JSON writes maps, lists, arrays and plain values as JSON text.
 */
public interface DataEncoder {
    DataEncoder JSON = (value, writer) -> {
        Object json = JSONObject.wrap(value);
        // wrap answers null for a type it cannot convert, and that case becomes an EncodeException
        // naming the class.
        if (value != null && json == null) {
            throw new EncodeException("Cannot encode " + value.getClass().getName());
        }
        // Strings and chars are quoted and escaped with JSONObject.quote, so the text hi is
        // written as "hi"; objects, arrays and numbers use their own toString.
        writer.write(json == null ? "null" : json instanceof String || json instanceof Character ? JSONObject.quote(json.toString()) : json.toString());
        writer.flush();
    };

    void encode(Object value, Writer writer) throws EncodeException, IOException;
}
