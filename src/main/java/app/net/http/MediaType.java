/*
 * Wraps an OkHttp MediaType; of passes null through as null, so a body without a type keeps none.
 */
package app.net.http;

import java.nio.charset.Charset;

/** A content type such as "text/html; charset=utf-8", held by OkHttp's MediaType. */
public class MediaType extends qg.u_2 {

    public MediaType(okhttp3.MediaType mediaType) {
        super(mediaType);
    }

    public static MediaType of(okhttp3.MediaType mediaType) {
        return mediaType == null ? null : new MediaType(mediaType);
    }

    /**
     * defaultValue comes back when no usable charset is named.
     */
    public Charset charset(Charset defaultValue) {
        return mediaType.charset(defaultValue);
    }
}
