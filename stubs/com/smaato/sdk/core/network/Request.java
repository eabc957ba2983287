// Stand-in for com.smaato.sdk.core.network.Request (Smaato SDK, an HTTP request).
package com.smaato.sdk.core.network;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class Request {
    /** Writes the body bytes to the connection. */
    public static void a(byte[] body, OutputStream out) {
        try {
            out.write(body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public interface Body {
        void writeTo(OutputStream out) throws IOException;
    }
}
