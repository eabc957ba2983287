// Stand-in for okhttp3.MediaType (OkHttp 4.12) under its obfuscated name: hands on to OkHttp's MediaType.
package qg;

import okhttp3.MediaType;

public class u_2 {

    public final MediaType mediaType;

    public u_2(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }

    public static final class a_2 {

        private a_2() {
        }

        /** get(String) */
        public static u_2 a(String mediaType) {
            return new u_2(MediaType.get(mediaType));
        }
    }
}
