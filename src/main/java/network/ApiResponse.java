/*
 * Wraps a retrofit2.Response and reads its body once, at construction, into two final fields that
 * hold the same value.
 */
package network;

/** Retrofit's Response under the name network.ApiResponse: body (also result) and isSuccessful. */
public class ApiResponse<T> extends lh.a0_2<T> {

    public final T body;
    public final T result;

    public ApiResponse(retrofit2.Response<T> raw) {
        super(raw);
        this.body = raw.body();
        this.result = body;
    }

    public boolean isSuccessful() {
        return raw.isSuccessful();
    }
}
