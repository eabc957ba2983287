/*
 * Joins an access token, its type, expiry and endpoint with the Module and Client lists from this
 * package. Both lists start null until assigned.
 */
package com.valtatec.app.model.auth;

import java.util.List;

import xb.b_2;

public class Tokenizer {

    @b_2("expires_in")
    public int expiresIn;
    @b_2("token_type")
    public String tokenType;
    @b_2("access_token")
    public String accessToken;
    @b_2("token_endpoint")
    public String tokenEndpoint;
    @b_2("modules")
    public List<Module> modules = null;
    @b_2("clients")
    public List<Client> clients = null;

}
