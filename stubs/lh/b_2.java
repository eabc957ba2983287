// Stand-in for retrofit2.Call (Retrofit 2.11) under its obfuscated name: hands on to Retrofit's Call.
package lh;

import java.io.IOException;

public class b_2<T> {

    public final retrofit2.Call<T> raw;

    public b_2(retrofit2.Call<T> raw) {
        this.raw = raw;
    }

    public a0_2<T> execute() throws IOException {
        return new a0_2<>(raw.execute());
    }

    /** enqueue(callback) */
    public void b(d_2<T> callback) {
        b_2<T> self = this;
        raw.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
                callback.b(self, new a0_2<>(response));
            }

            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable t) {
                callback.a(self, t);
            }
        });
    }
}
