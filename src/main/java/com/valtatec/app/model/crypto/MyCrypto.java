/*
 * Holds two strings, an algorithm name and a key, with no behavior.
 */
package com.valtatec.app.model.crypto;

import xb.b_2;

public class MyCrypto {

    @b_2("algorithm")
    public String algorithm;
    @b_2("secret_key")
    public String secKey;

}
