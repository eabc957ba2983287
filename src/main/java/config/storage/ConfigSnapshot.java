/*
 * Pairs config values, a JSON object, with the experiment list, a JSON array; the constructor
 * stores both references as given, without copying or null checks.
 */
package config.storage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A set of config values with the experiments that came with them.
 */
public final class ConfigSnapshot {
    public final JSONObject configs;
    public final JSONArray abtExperiments;

    public ConfigSnapshot(JSONObject configs, JSONArray abtExperiments) {
        this.configs = configs;
        this.abtExperiments = abtExperiments;
    }
}
