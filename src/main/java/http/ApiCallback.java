/*
 * Receives an enqueued ApiCall's result: either a wrapped response or the failure.
 */
package http;

/** Retrofit's Callback under the name http.ApiCallback. */
public interface ApiCallback<T> {

    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
