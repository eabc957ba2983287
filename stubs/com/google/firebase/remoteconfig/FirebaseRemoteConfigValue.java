// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config 21).
package com.google.firebase.remoteconfig;

/**
 * Only three conversions are declared here, while the SDK's interface also has asDouble,
 * asByteArray and getSource.
 */
public interface FirebaseRemoteConfigValue {
    String asString();

    boolean asBoolean();

    long asLong();
}
