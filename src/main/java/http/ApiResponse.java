/*
 * Passes the Retrofit response unchanged to network.ApiResponse and adds nothing.
 */
package http;

/** Retrofit's Response under the name http.ApiResponse. */
public class ApiResponse<T> extends network.ApiResponse<T> {

    public ApiResponse(retrofit2.Response<T> raw) {
        super(raw);
    }
}
