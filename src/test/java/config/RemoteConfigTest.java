package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private Map<String, Object> defaults;

    @After
    public void tearDown() {
        if (defaults != null) {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        }
    }

    @Test
    public void servesXmlDefaultsThenTheValuesSet() {
        RemoteConfig config = RemoteConfig.getInstance();
        // Values of res/xml/remote_config_defaults.xml.
        assertEquals(5, config.getLong("app_rater_launches_until_prompt"));
        assertTrue(config.getBoolean("is_enable_mav_module"));
        assertEquals("rewarded_video", config.getString("default_rewarded_ad_type"));
        assertEquals("com.valtatec.app", RemoteConfig.getAppPackageName());

        defaults = new HashMap<>();
        FirebaseRemoteConfig.getInstance().getAll().forEach((key, value) -> defaults.put(key, value.asString()));
        Map<String, Object> values = new HashMap<>(defaults);
        values.put("app_rater_launches_until_prompt", 2L);
        values.put("user_agent", "ValtaReader/1.0");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);

        assertEquals(2, RemoteConfig.getInstance().getLong("app_rater_launches_until_prompt"));
        assertEquals("ValtaReader/1.0", RemoteConfig.getUserAgent(RuntimeEnvironment.getApplication()));
        assertTrue(RemoteConfig.getInstance().getBoolean("is_enable_mav_module"));
    }
}
