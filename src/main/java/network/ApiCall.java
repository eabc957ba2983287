package network;

import java.io.IOException;

/** Retrofit's Call under the name network.ApiCall: hands on to Retrofit's Call. */
public class ApiCall<T> extends lh.b_2<T> {

    public ApiCall(retrofit2.Call<T> raw) {
        super(raw);
    }

    @Override
    public ApiResponse<T> execute() throws IOException {
        return new ApiResponse<>(raw.execute());
    }

    public void enqueue(ApiCallback<T> callback) {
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
