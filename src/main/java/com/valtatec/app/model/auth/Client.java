/*
 * Describes one client: its id, project, email and a token URL, plus flags and extra form
 * parameters. The boolean fields read false when unset.
 */
package com.valtatec.app.model.auth;

import java.util.List;

import xb.b_2;

public class Client {

    @b_2("id")
    public String id;
    @b_2("project")
    public String project;
    @b_2("email")
    public String email;
    @b_2("token_json_url")
    public String tokenJsonUrl;
    @b_2("is_get_token_from_json")
    public boolean isGetTokenFromJson;

    @b_2("is_check_expiration")
    public boolean isCheckExpiration;

    /**
     * Starts null; each FormBodyParam pairs a name with one value or several values.
     */
    @b_2("form_body_params")
    public List<FormBodyParam> formBodyParams = null;
}
