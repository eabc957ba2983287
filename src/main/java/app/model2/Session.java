/*
 * Holds a user id and a token, both starting empty, plus a long lastUsed value.
 */
package app.model2;

@SuppressWarnings("ALL")
public final class Session {

    public String userId = "";

    public String token = "";

    public long lastUsed;

}
