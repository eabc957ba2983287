// Stand-in for com.facebook.appevents.a_2 (Facebook SDK, obfuscated AccessTokenAppIdPair).
package com.facebook.appevents;

public final class a_2 {
}
