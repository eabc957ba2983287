/*
 * Holds the default theme option as a constant, in a class that cannot be instantiated.
 */
package ads;

import theme.ThemeOption;

/**
 * The app's themes: TEAL is the one used until the user picks another.
 */
public final class AppTheme {
    public static final ThemeOption theme = ThemeOption.TEAL;

    private AppTheme() {
    }
}
