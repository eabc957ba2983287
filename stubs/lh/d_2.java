// Stand-in for retrofit2.Callback (Retrofit 2.11) under its obfuscated name.
package lh;

public interface d_2<T> {

    /** onFailure(call, t) */
    void a(b_2<T> call, Throwable t);

    /** onResponse(call, response) */
    void b(b_2<T> call, a0_2<T> response);
}
