// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config 21).
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Serves the defaults that the app sets. There is no server: fetch and activate complete at once
 * and change nothing.
 */
public class FirebaseRemoteConfig extends ub.d_2 {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                defaults.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v));
            }
        }
        return Tasks.forResult(null);
    }

    /** Reads a <defaultsMap><entry><key/><value/></entry></defaultsMap> resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Any exception fails the returned task and leaves the earlier defaults unchanged; the
            // SDK's defaults parser instead logs a parse or read error and still sets the entries
            // it had read so far.
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    // No fetched values exist, so activation changes nothing.
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String raw;
        synchronized (defaults) {
            raw = defaults.get(key);
        }
        return new Value(raw);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    // A value that does not convert reads as the static default, as the SDK's getters do.
    public boolean getBoolean(String key) {
        try {
            return getValue(key).asBoolean();
        } catch (IllegalArgumentException e) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
    }

    public long getLong(String key) {
        try {
            return getValue(key).asLong();
        } catch (IllegalArgumentException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new TreeMap<>();
        synchronized (defaults) {
            for (Map.Entry<String, String> e : defaults.entrySet()) {
                all.put(e.getKey(), new Value(e.getValue()));
            }
        }
        return all;
    }

    @Override
    public String f(String key) {
        return getString(key);
    }

    @Override
    public boolean c(String key) {
        return getBoolean(key);
    }

    // A default value, or the static value when the key has no default.
    static final class Value implements FirebaseRemoteConfigValue {
        private final String raw;

        Value(String raw) {
            this.raw = raw;
        }

        @Override
        public String asString() {
            return raw != null ? raw : DEFAULT_VALUE_FOR_STRING;
        }

        @Override
        public boolean asBoolean() {
            if (raw == null) {
                return DEFAULT_VALUE_FOR_BOOLEAN;
            }
            String s = raw.trim();
            if (TRUE_REGEX.matcher(s).matches()) {
                return true;
            }
            if (FALSE_REGEX.matcher(s).matches()) {
                return false;
            }
            throw new IllegalArgumentException("[Value: " + raw + "] cannot be converted to a boolean.");
        }

        @Override
        public long asLong() {
            if (raw == null) {
                return DEFAULT_VALUE_FOR_LONG;
            }
            try {
                return Long.parseLong(raw.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + raw + "] cannot be converted to a long.", e);
            }
        }
    }
}
