/*
 * Wraps a response body as a source that is read once: subclasses supply the content type, the
 * length and the source, and the final helpers read from that same source. string() decodes the
 * whole body with the content type's charset and then closes the source, while byteStream() hands
 * out a stream over it and leaves closing to the caller. of() adapts an OkHttp body and wraps its
 * source once, so every source() call returns the same object.
 */
package app.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import ch.g;

/** A response body read once from its source. */
public abstract class ResponseBody extends d0_2 implements java.io.Closeable {

    /**
     * May return null, in which case charset() falls back to UTF-8.
     */
    public abstract MediaType contentType();

    /** -1 when unknown. */
    public abstract long contentLength();

    public abstract g source();

    /**
     * The caller must close the stream; it reads the same source as string(), so bytes taken here
     * are no longer there for a later string() call.
     */
    public final InputStream byteStream() {
        return source().inputStream();
    }

    /** The whole body decoded by its content type's charset (UTF-8 when none); closes the body. */
    public final String string() throws IOException {
        // try-with-resources closes the source even when decoding throws, so the body can be read
        // as text only once.
        try (g source = source()) {
            return source.readString(charset());
        }
    }

    /**
     * Returns the same text as string() and closes the body the same way.
     */
    @Override
    public final String l() throws IOException {
        return string();
    }

    @Override
    public void close() {
        // The IOException from closing is swallowed, so close() never throws and needs no handling
        // in cleanup code.
        try {
            source().close();
        } catch (IOException ignored) {
        }
    }

    private Charset charset() {
        MediaType type = contentType();
        // UTF-8 is used for a missing type and is also passed to charset as its fallback.
        return type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
    }

    /** The body of an OkHttp response. */
    public static ResponseBody of(okhttp3.ResponseBody body) {
        // A null OkHttp body gives a null result rather than an empty body, so callers must check
        // for null.
        if (body == null) {
            return null;
        }
        // The source is wrapped once, outside the anonymous class, so every source() call returns
        // this same g and each read continues where the last one stopped.
        g source = new g(body.source());
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                // Converted again on every call rather than cached.
                return MediaType.of(body.contentType());
            }

            @Override
            public long contentLength() {
                // Passes OkHttp's value through unchanged, including -1 for an unknown length.
                return body.contentLength();
            }

            @Override
            public g source() {
                return source;
            }
        };
    }
}
