// Stand-in for com.ironsource.sdk.controller.v_2 (ironSource SDK internal, obfuscated web
// controller). None is made without the SDK, so the steps do nothing.
package com.ironsource.sdk.controller;

import com.ironsource.a8_2;

public class v_2 {
    public static void b(v_2 controller, a8_2 event) {
    }

    public static void i(v_2 controller, String url) {
    }
}
