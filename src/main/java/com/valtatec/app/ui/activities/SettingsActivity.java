/*
 * Shows the settings screen. The activity applies the theme, installs the toolbar as the action
 * bar and adds a SettingsFragment into R.id.settings. The fragment inflates root_preferences,
 * optionally narrows it to a nested screen by key, and installs that screen on its preference
 * manager. It then attaches click listeners to the feedback, privacy and social entries, using a
 * contact email and URLs read from remote settings. Each social entry is handled only if its key
 * exists, and the social category is passed true as soon as any of its entries has a non-empty
 * value.
 */
package com.valtatec.app.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.activity.m_2;
import androidx.activity.p_2;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.i_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.valtatec.app.R;

import app.ads.BaseActivity;
import app.ads.PreferenceClickListener;
import config.RemoteSettings;
import app.dispatch2.DispatchCallback;
import ads.AppUtils;
import helpers.RemoteConfig;
import app.callbacks.ConfigFetchWrapper;
import app.callbacks.ContinuationWrapper;
import app.callbacks.ResultActionWrapper;
import app.callbacks.TaskActionWrapper;
import app.callbacks.WrappedCallback;

public class SettingsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place when the views are created.
        AppUtils.applyTheme(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is optional in the layout; without it the action bar may be null, which is
        // guarded next.
        if (toolbar != null) setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.m(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = p_2.n(fragmentManager, fragmentManager);
        // Places a new SettingsFragment in the R.id.settings container.
        transaction.d(R.id.settings, new SettingsFragment(), null);

        transaction.g();
    }

    @Override
    public final Class<?> getCurrentActivityClass() {
        // Reports this screen's class to BaseActivity.
        return SettingsActivity.class;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        public static final int DEFAULT_LEVEL = 0;

        /**
         * Builds the preference tree. When s is non-null, it is the key of a nested
         * PreferenceScreen that is shown instead of the root.
         */
        @Override
        public final void o0(String s) {
            PreferenceManager preferenceManager = Z;
            // Z must already be set; the exception text says this has to run after super.onCreate.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            PreferenceScreen screen = preferenceManager.e(e0(), R.xml.root_preferences);
            if (s != null) {
                // If the lookup returns null, instanceof is false and the same
                // IllegalArgumentException is thrown as for a wrong type.
                Preference preference = screen.y(s);
                boolean isNotPreferenceScreen = !(preference instanceof PreferenceScreen);
                if (isNotPreferenceScreen) {
                    throw new IllegalArgumentException(m_2.b("Preference object with key ", s, " is not a PreferenceScreen"));
                }
                screen = (PreferenceScreen) preference;
            }

            // Swap in the new screen; only a changed screen triggers a rebind.
            PreferenceManager manager = Z;
            PreferenceGroup current = manager.h;
            boolean screenChanged;
            if (screen != current) {
                // The outgoing screen, if any, has m called on it before the field is replaced.
                if (current != null) {
                    current.m();
                }
                manager.h = screen;
                screenChanged = true;
            } else {
                screenChanged = false;
            }

            // Only a real change to a non-null screen sets b0. When c0 is set, message 1 is posted
            // unless one is already queued, so repeated swaps never queue duplicates.
            if (screenChanged && screen != null) {
                b0 = true;
                if (c0) {
                    final Handler handler = this.e0;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
            // Every lookup below goes through Z.h, the screen just installed, so keys are found
            // only within the chosen, possibly nested, screen.
            Preference feedback = Z.h.y("feedback_pref");
            if (feedback != null) {
                String email = RemoteConfig.contactEmail();
                // v receives whether the contact email is non-empty, but the click listener is
                // attached even when the email is empty.
                feedback.v(!TextUtils.isEmpty(email));
                feedback.e = new PreferenceClickListener(this, email, 0);
            }

            Preference privacy = Z.h.y("privacy_pref");
            if (privacy != null) {
                // The privacy entry always gets a DispatchCallback with argument 7; no remote
                // value is checked.
                privacy.e = new DispatchCallback(this, 7);
            }

            // The cast assumes social_pref is a PreferenceCategory; any other type under that key
            // throws ClassCastException.
            PreferenceCategory socialPref = (PreferenceCategory) Z.h.y("social_pref");
            if (socialPref != null) {
                // Each of the seven social entries follows one pattern. It reads a remote value
                // and passes its non-emptiness to v; only when the value is non-empty does the
                // category get true and the entry get a listener carrying the value. Example: if
                // only instagram_url is set, Instagram gets a listener, the category gets true,
                // and the other six entries get false.
                Preference facebookPref = Z.h.y("social_fb_pref");
                if (facebookPref != null) {
                    String url = RemoteSettings.getInstance().getString("facebook_url");
                    boolean ok = !TextUtils.isEmpty(url);
                    facebookPref.v(ok);
                    if (ok) {
                        // The category is only ever passed true here, so when every value is empty
                        // it keeps the state it has from the XML.
                        socialPref.v(true);
                        facebookPref.e = new i_2(this, 6, url);
                    }
                }
                Preference instagramPref = Z.h.y("social_ig_pref");
                if (instagramPref != null) {
                    String url = RemoteSettings.getInstance().getString("instagram_url");
                    boolean ok = !TextUtils.isEmpty(url);
                    instagramPref.v(ok);
                    if (ok) {
                        socialPref.v(true);
                        instagramPref.e = new TaskActionWrapper(this, 3, url);
                    }
                }
                Preference telegramPref = Z.h.y("social_tg_pref");
                if (telegramPref != null) {
                    String url = RemoteSettings.getInstance().getString("telegram_url");
                    boolean ok = !TextUtils.isEmpty(url);
                    telegramPref.v(ok);
                    if (ok) {
                        socialPref.v(true);
                        telegramPref.e = new ResultActionWrapper(this, 7, url);
                    }
                }
                Preference tiktokPref = Z.h.y("social_tt_pref");
                if (tiktokPref != null) {
                    String url = RemoteSettings.getInstance().getString("tiktok_url");
                    boolean ok = !TextUtils.isEmpty(url);
                    tiktokPref.v(ok);
                    if (ok) {
                        socialPref.v(true);
                        tiktokPref.e = new ConfigFetchWrapper(this, 5, url);
                    }
                }
                Preference twitterPref = Z.h.y("social_tw_pref");
                if (twitterPref != null) {
                    String url = RemoteSettings.getInstance().getString("twitter_url");
                    boolean ok = !TextUtils.isEmpty(url);
                    twitterPref.v(ok);
                    if (ok) {
                        socialPref.v(true);
                        twitterPref.e = new WrappedCallback(this, 4, url);
                    }
                }
                Preference whatsappPref = Z.h.y("social_wa_pref");
                if (whatsappPref != null) {
                    String url = RemoteSettings.getInstance().getString("whatsapp_url");
                    boolean ok = !TextUtils.isEmpty(url);
                    whatsappPref.v(ok);
                    if (ok) {
                        socialPref.v(true);
                        whatsappPref.e = new ContinuationWrapper(this, 6, url);
                    }
                }
                Preference youtubePref = Z.h.y("social_yt_pref");
                if (youtubePref != null) {
                    // YouTube uses a channel id rather than a URL. It shares
                    // PreferenceClickListener with feedback; the two are told apart by the last
                    // argument, 1 here versus 0.
                    String id = RemoteSettings.getInstance().getString("youtube_channel_id");
                    boolean ok = !TextUtils.isEmpty(id);
                    youtubePref.v(ok);
                    if (ok) {
                        socialPref.v(true);
                        youtubePref.e = new PreferenceClickListener(this, id, 1);
                    }
                }
            }
        }
    }
}
