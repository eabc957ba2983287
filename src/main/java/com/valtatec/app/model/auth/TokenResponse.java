/*
 * Holds the token type, scope, expiry counts and access, refresh and id tokens of one token
 * result, with no behavior.
 */
package com.valtatec.app.model.auth;

import xb.b_2;

public class TokenResponse {

    @b_2("token_type")
    public String tokenType;
    @b_2("scope")
    public String scope;
    /**
     * The primitive int expiry fields read 0 when the value is unset.
     */
    @b_2("expires_in")
    public int expiresIn;
    @b_2("ext_expires_in")
    public int extExpiresIn;
    @b_2("access_token")
    public String accessToken;
    @b_2("refresh_token")
    public String refreshToken;
    @b_2("id_token")
    public String idToken;

}
