// Stand-in for retrofit2.Response (Retrofit 2.11) under its obfuscated name.
package lh;

public class a0_2<T> extends Response<T> {

    public a0_2(retrofit2.Response<T> raw) {
        super(raw);
    }
}
