// Stand-in for the obfuscated androidx.core.os.ConfigurationCompat (n0.e_2, Core 1.12).
package n0;

import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public final class e_2 {
    private e_2() {
    }

    /** getLocales */
    public static LocaleListCompat a(Configuration configuration) {
        // Always calls Configuration.getLocales, which exists from API 24; ConfigurationCompat
        // reads configuration.locale on older releases instead.
        return new LocaleListCompat(configuration.getLocales());
    }

    /** LocaleListCompat */
    public static final class LocaleListCompat {
        private final LocaleList locales;

        LocaleListCompat(LocaleList locales) {
            this.locales = locales;
        }

        /** get: null past the end. */
        public Locale c(int index) {
            return index >= 0 && index < locales.size() ? locales.get(index) : null;
        }
    }
}
