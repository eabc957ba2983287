// Stand-in for com.google.android.gms.common.api.Api (obfuscated a_2, play-services-base 18).
package com.google.android.gms.common.api;

public final class a_2 {
    // Api.Client
    public interface e_2 {
    }
}
