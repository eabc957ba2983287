/*
 * Holds an array of user agent strings that starts null until assigned.
 */
package com.valtatec.app.model;

import xb.b_2;

public class UserAgents {

    @b_2("user_agents")
    public String[] userAgents = null;

}
