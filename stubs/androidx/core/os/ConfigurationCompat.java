// Stand-in for androidx.core.os.ConfigurationCompat (Core 1.12).
package androidx.core.os;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigurationCompat {
    private ConfigurationCompat() {
    }

    /** The configuration's locales; a platform LocaleList answers get(index) as LocaleListCompat does. */
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
