/*
 * Wraps a Retrofit call: FACTORY plugs into Retrofit so interface methods declared to return
 * ApiCall or lh.b_2 get one, execute wraps the response in ApiResponse, and enqueue turns
 * Retrofit's callback into an ApiCallback that receives this ApiCall rather than the Retrofit
 * call.
 */
package http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** Retrofit's Call under the name http.ApiCall: hands on to Retrofit's Call. */
public class ApiCall<T> extends lh.b_2<T> {

    /**
     * Lets a Retrofit interface method return ApiCall or lh.b_2 (both answered with an ApiCall):
     * add it with Retrofit.Builder.addCallAdapterFactory.
     */
    public static final CallAdapter.Factory FACTORY = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            Class<?> raw = getRawType(returnType);
            // Returning null tells Retrofit this factory does not handle the type, so Retrofit
            // tries the next factory.
            if (raw != ApiCall.class && raw != lh.b_2.class) {
                return null;
            }
            // The first type argument is the body type: ApiCall<List<Post>> gives List<Post>,
            // which the converter reads the body as.
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public ApiCall<Object> adapt(retrofit2.Call<Object> call) {
                    return new ApiCall<>(call);
                }
            };
        }
    };

    public ApiCall(retrofit2.Call<T> raw) {
        super(raw);
    }

    @Override
    public ApiResponse<T> execute() throws IOException {
        return new ApiResponse<>(raw.execute());
    }

    public void enqueue(ApiCallback<T> callback) {
        // Captured so the anonymous callback passes the wrapper, not the anonymous class's own
        // this.
        ApiCall<T> self = this;
        raw.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
                callback.onResponse(self, new ApiResponse<>(response));
            }

            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable t) {
                callback.onFailure(self, t);
            }
        });
    }
}
