// Stand-in for Firebase Remote Config under an obfuscated name (firebase-config 21): getInstance/getLong.
package ub;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class ConfigStore {
    public static ConfigStore getInstance() {
        return FirebaseRemoteConfig.getInstance();
    }

    public abstract long getLong(String key);
}
