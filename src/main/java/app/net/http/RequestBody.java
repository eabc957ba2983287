/*
 * Bridges the app's request body and OkHttp's in both directions: toOkHttp wraps this body for
 * sending, and of wraps an OkHttp body for the app. Each wrapper forwards contentType,
 * contentLength and writeTo, converting MediaType and the sink between the two types. A body that
 * came from OkHttp hands back the original on toOkHttp instead of being wrapped twice.
 */
package app.net.http;

import java.io.IOException;

import ch.f_2;
import okio.BufferedSink;

/** A request body that writes itself to a sink. */
public abstract class RequestBody {

    public abstract MediaType contentType();

    /** -1 when unknown. */
    public long contentLength() throws IOException {
        // Subclasses that know their size override this; -1 is passed straight to OkHttp.
        return -1L;
    }

    public abstract void writeTo(f_2 sink) throws IOException;

    /** This body as OkHttp sends it. */
    public okhttp3.RequestBody toOkHttp() {
        RequestBody self = this;
        return new okhttp3.RequestBody() {
            @Override
            public okhttp3.MediaType contentType() {
                MediaType type = self.contentType();
                // A body with no type sends none.
                return type == null ? null : type.mediaType;
            }

            @Override
            public long contentLength() throws IOException {
                return self.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                self.writeTo(new f_2(sink));
            }
        };
    }

    /** An OkHttp body as the app's. */
    public static RequestBody of(okhttp3.RequestBody body) {
        // Null in, null out, which is how HttpRequest ends up with a null body for a request
        // without one.
        if (body == null) {
            return null;
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.of(body.contentType());
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(f_2 sink) throws IOException {
                body.writeTo(sink.sink);
            }

            @Override
            public okhttp3.RequestBody toOkHttp() {
                return body;
            }
        };
    }
}
