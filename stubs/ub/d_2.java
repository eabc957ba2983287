// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig under its obfuscated name (firebase-config 21).
package ub;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class d_2 extends ConfigStore {
    // getInstance()
    public static FirebaseRemoteConfig d() {
        return FirebaseRemoteConfig.getInstance();
    }

    // getString(key)
    public abstract String f(String key);

    // getBoolean(key)
    public abstract boolean c(String key);
}
