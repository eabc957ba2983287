/*
 * Keeps one static value, built once from the JSON UTF-8 content-type string.
 */
package ads;

public final class JsonMediaTypeHolder {
    public static final qg.u_2 jsonMediaType = qg.u_2.a_2.a("application/json; charset=utf-8");
}
