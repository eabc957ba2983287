/*
 * Prefs is a SharedPreferences change listener that passes each changed key to a SettingsStore,
 * which hands it to its Consumer.
 */
package settings;

import android.content.SharedPreferences;

import java.util.function.Consumer;

/**
 * Hands the keys of changed preferences to a handler.
 */
public class SettingsStore {
    private final Consumer<String> handler;

    public SettingsStore(Consumer<String> handler) {
        this.handler = handler;
    }

    public void handleKey(String key) {
        handler.accept(key);
    }

    /** The preference listener that feeds a store. */
    public static class Prefs implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final SettingsStore store;

        public Prefs(SettingsStore store) {
            this.store = store;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // The key can be null when the preferences are cleared on newer Android versions; it
            // is passed on unchanged, so the handler must accept null.
            store.handleKey(key);
        }
    }
}
