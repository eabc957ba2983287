// Stand-in for androidx.preference.PreferenceManager (Preference 1.2).
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/** Reads preference screens from xml and keeps the one shown in h. */
public class PreferenceManager {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    final Context context;
    /** The screen shown. */
    public PreferenceGroup h;

    PreferenceManager(Context context) {
        this.context = context;
    }

    public static String getDefaultSharedPreferencesName(Context context) {
        return e_2.a(context);
    }

    /** getDefaultSharedPreferencesName(context). */
    public static String a(Context context) {
        return e_2.a(context);
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(e_2.a(context), Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        // This always reads the default file for the package. The library instead uses whatever
        // name and mode were set through setSharedPreferencesName and setSharedPreferencesMode.
        return getDefaultSharedPreferences(context);
    }

    /** inflateFromResource(context, resId, null) */
    public PreferenceScreen e(Context context, int resId) {
        return inflateFromResource(context, resId);
    }

    public PreferenceScreen inflateFromResource(Context context, int resId) {
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            PreferenceScreen root = null;
            ArrayList<PreferenceGroup> groups = new ArrayList<>();
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG) {
                    Preference p = create(context, parser.getName());
                    p.read(context, parser);
                    if (groups.isEmpty()) {
                        if (!(p instanceof PreferenceScreen)) {
                            throw new IllegalArgumentException("The root of a preference xml must be a PreferenceScreen");
                        }
                        root = (PreferenceScreen) p;
                    } else {
                        PreferenceGroup parent = groups.get(groups.size() - 1);
                        if (parent != null) {
                            parent.addPreference(p);
                        }
                    }
                    groups.add(p instanceof PreferenceGroup ? (PreferenceGroup) p : null);
                } else if (type == XmlPullParser.END_TAG) {
                    groups.remove(groups.size() - 1);
                }
            }
            return root;
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException("Cannot read preferences xml " + resId, e);
        }
    }

    private Preference create(Context context, String tag) {
        String name = tag.substring(tag.lastIndexOf('.') + 1);
        switch (name) {
            case "PreferenceScreen":
                return new PreferenceScreen(context, this);
            case "PreferenceCategory":
                return new PreferenceCategory(context, this);
            case "SwitchPreferenceCompat":
            case "SwitchPreference":
            case "CheckBoxPreference":
                return new TwoStatePreference(context, this);
            case "ListPreference":
                return new ListPreference(context, this);
            // Any other tag becomes a plain Preference in this stub, such as EditTextPreference or
            // an app's own class. The library instead creates the named class by reflection and
            // fails on a class it cannot find.
            default:
                return new Preference(context, this);
        }
    }
}
