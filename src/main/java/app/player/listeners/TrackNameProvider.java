/*
 * Builds a readable label for a track from its format object using string resources. getTrackName
 * first sorts the format into kind 2, kind 1 or neither. It then assembles parts: role flags,
 * resolution and bitrate for kind 2; language, channel layout and bitrate for kind 1; the language
 * text alone otherwise. joinNonEmpty glues the non-empty parts with the exo_item_list pattern, and
 * an empty final result becomes exo_track_unknown.
 */
package app.player.listeners;

import android.content.res.Resources;
import android.text.TextUtils;

import com.valtatec.app.R;

import java.util.Locale;

import app.bridge.e0;
import app.bridge.u_2;

import app.support.b0_2;

public final class TrackNameProvider implements SavedPostInsertionAdapter {
    public final Resources resources;

    public TrackNameProvider(Resources resources) {
        // getClass throws NullPointerException on a null Resources, so a null argument is rejected
        // at construction.
        resources.getClass();
        this.resources = resources;
    }

    @Override
    public final String getTrackName(u_2 format) {
        String string;
        int type;
        int stringId = -1;
        String str = "";
        int height = format.r;
        int width = format.q;
        // Kind is decided in order: a result other than -1 from e0.i on l wins; then a non-null
        // result from e0.j or e0.b on i; then any known width or height gives 2; then any known y
        // or z gives 1; otherwise -1.
        if (e0.i(format.l) != -1) {
            type = e0.i(format.l);
        } else if (e0.j(format.i) != null) {
            type = 2;
        } else if (e0.b(format.i) != null) {
            type = 1;
        } else if (width != -1 || height != -1) {
            type = 2;
        } else if (format.y != -1 || format.z != -1) {
            type = 1;
        } else {
            type = -1;
        }
        Resources resources = this.resources;
        if (type == 2) {
            String formatRoleFlags = formatRoleFlags(format);
            // Resolution is shown only when both dimensions are known, for example 1920 and 1080
            // passed to exo_track_resolution.
            if (width != -1 && height != -1) {
                str = resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height));
            }
            string = joinNonEmpty(formatRoleFlags, str, formatBitrate(format));
        } else if (type == 1) {
            String formatLanguage = formatLanguage(format);
            int channelCount = format.y;
            // Channel count maps as follows: 1 is mono, 2 is stereo, 6 or 7 use the 5.1 string and
            // 8 uses the 7.1 string; any other count, such as 3 or 4, gives the generic surround
            // string, and counts below 1 add nothing.
            if (channelCount != -1 && channelCount >= 1) {
                if (channelCount == 1) {
                    stringId = R.string.exo_track_mono;
                } else if (channelCount == 2) {
                    stringId = R.string.exo_track_stereo;
                } else if (channelCount == 6 || channelCount == 7) {
                    stringId = R.string.exo_track_surround_5_point_1;
                } else if (channelCount != 8) {
                    stringId = R.string.exo_track_surround;
                } else {
                    stringId = R.string.exo_track_surround_7_point_1;
                }
                str = resources.getString(stringId);
            }
            string = joinNonEmpty(formatLanguage, str, formatBitrate(format));
        } else {
            string = formatLanguage(format);
        }
        // If every part was empty, the unknown-track string is returned instead of an empty label.
        if (string.length() == 0) {
            return resources.getString(R.string.exo_track_unknown);
        }
        return string;
    }

    public final String formatBitrate(u_2 format) {
        int i = format.h;
        if (i == -1) {
            return "";
        }
        // Dividing by 1000000 passes the rate in millions, so 1500000 becomes 1.5 for the
        // exo_track_bitrate pattern.
        return this.resources.getString(R.string.exo_track_bitrate, Float.valueOf(((float) i) / 1000000.0f));
    }

    public final String formatLanguage(u_2 format) {
        String str = format.c;
        // "und" is the BCP 47 code for an undetermined language, so it is treated the same as no
        // language.
        if (TextUtils.isEmpty(str) || "und".equals(str)) {
            str = "";
        } else {
            int sdkInt = b0_2.a;
            // The value read into sdkInt decides the path: at 21 and above the tag is parsed with
            // forLanguageTag, and at 24 and above the DISPLAY-category default locale is used for
            // the name.
            Locale forLanguageTag = sdkInt >= 21 ? Locale.forLanguageTag(str) : new Locale(str);
            Locale displayLocale = sdkInt >= 24 ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            str = forLanguageTag.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(str)) {
                // Capitalize the first code point of the language name
                try {
                    // Taking the end of the first code point keeps a surrogate pair together when
                    // uppercasing, so "english" becomes "English"; on an index error the name is
                    // kept unchanged.
                    int offsetByCodePoints = str.offsetByCodePoints(0, 1);
                    str = str.substring(0, offsetByCodePoints).toUpperCase(displayLocale) + str.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException unused) {
                }
            }
        }
        String joinNonEmpty = joinNonEmpty(str, formatRoleFlags(format));
        // When neither language nor roles give text, the format's b field is used, and if that is
        // also empty the result is an empty string.
        if (TextUtils.isEmpty(joinNonEmpty)) {
            String label = format.b;
            return !TextUtils.isEmpty(label) ? label : "";
        }
        return joinNonEmpty;
    }

    public final String formatRoleFlags(u_2 format) {
        Resources resources;
        int i;
        String str;
        int flags = format.e;
        String roles = "";
        // Set bits add role names in the order alternate, supplementary and commentary, then
        // closed captions for any bit in mask 1088; for example, flags 6 yield alternate and
        // supplementary joined through exo_item_list.
        if ((flags & 2) != 0) {
            roles = this.resources.getString(R.string.exo_track_role_alternate);
        }
        if ((flags & 4) != 0) {
            roles = joinNonEmpty(roles, this.resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((flags & 8) != 0) {
            roles = joinNonEmpty(roles, this.resources.getString(R.string.exo_track_role_commentary));
        }
        if ((flags & 1088) != 0) {
            resources = this.resources;
            i = R.string.exo_track_role_closed_captions;
        } else {
            str = roles;
            return str;
        }
        str = joinNonEmpty(roles, resources.getString(i));
        return str;
    }

    public final String joinNonEmpty(String... strArr) {
        String str = "";
        for (String item : strArr) {
            // Empty items are skipped, but items must not be null because length() is called on
            // each. The first non-empty item is taken as it is, and each later one is combined
            // with the result so far through exo_item_list.
            if (item.length() > 0) {
                if (TextUtils.isEmpty(str)) {
                    str = item;
                } else {
                    str = this.resources.getString(R.string.exo_item_list, str, item);
                }
            }
        }
        return str;
    }
}
