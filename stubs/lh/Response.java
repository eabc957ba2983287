// Stand-in for retrofit2.Response (Retrofit 2.11) under an obfuscated name: hands on to Retrofit's Response.
package lh;

public class Response<T> {

    public final retrofit2.Response<T> raw;
    /** body() */
    public final T b;

    public Response(retrofit2.Response<T> raw) {
        this.raw = raw;
        this.b = raw.body();
    }

    /** isSuccessful() */
    public boolean a() {
        return raw.isSuccessful();
    }
}
