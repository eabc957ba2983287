/*
 * Pairs each selectable app theme with a style resource and a colour resource, and turns a stored
 * name back into a theme. The stored value is the constant's name, so renaming or removing a
 * constant makes old stored values fall back to TEAL.
 */
package theme;

import com.valtatec.app.R;

/**
 * The themes of the theme picker, stored by name in pref "theme_app", with their style and
 * colour.
 */
public enum ThemeOption {
    TEAL(R.style.AppTheme_Teal, R.color.theme_teal),
    LIGHT(R.style.AppTheme_Light, R.color.theme_light_accent),
    DARK(R.style.AppTheme_Dark, R.color.theme_dark),
    BLACK(R.style.AppTheme_Black, R.color.theme_black),
    BLUE(R.style.AppTheme_Blue, R.color.theme_blue),
    PURPLE(R.style.AppTheme_Purple, R.color.theme_purple),
    RED(R.style.AppTheme_Red, R.color.theme_red),
    ORANGE(R.style.AppTheme_Orange, R.color.theme_orange);

    public final int style;
    public final int color;

    ThemeOption(int style, int color) {
        this.style = style;
        this.color = color;
    }

    /**
     * Only DARK and BLACK count as dark, so a new dark theme must be added to this check too.
     */
    public boolean isDark() {
        return this == DARK || this == BLACK;
    }

    /** The theme of a stored name; TEAL for an unknown one. */
    public static ThemeOption from(String name) {
        // The match ignores case, so "dark" gives DARK. A null or unknown name matches no constant
        // and falls through to TEAL.
        for (ThemeOption option : values()) {
            if (option.name().equalsIgnoreCase(name)) {
                return option;
            }
        }
        return TEAL;
    }
}
