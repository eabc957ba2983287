// Stand-in for com.google.android.gms.internal.ads.an1 (play-services-ads internal, obfuscated):
// an HTTP response code with its body.
package com.google.android.gms.internal.ads;

public class an1 {
    public final int code;
    public final String body;

    public an1(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
