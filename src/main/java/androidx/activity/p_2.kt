/*
 * Maps theme ints to ThemeOption by position, so int n is the option with ordinal n minus 1, and z
 * maps a name back the same way. Every lookup by int goes through option, so stored ints keep
 * their meaning only while the enum order stays the same.
 */
package androidx.activity

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2

import theme.ThemeOption

/**
 * The app's themes as ints, 1 to 8 in ThemeOption order (the order of the theme picker), with the
 * helpers that the code reaches under this name.
 */
object p_2 {

    /** Every theme, in picker order. */
    @JvmStatic
    fun _values(): IntArray = IntArray(ThemeOption.values().size) { it + 1 }

    /** The name under which theme is stored in pref "theme_app", e.g. "LIGHT". */
    @JvmStatic
    fun w(theme: Int): String = option(theme).name

    /** The theme of a stored name; TEAL for an unknown one. */
    @JvmStatic
    fun z(name: String?): Int = ThemeOption.from(name).ordinal + 1

    /** A theme already given as an int: itself. */
    @JvmStatic
    fun z(theme: Int): Int = theme

    /** The colour resource of theme: the picker's swatch and the top banner's background. */
    @JvmStatic
    fun i(theme: Int): Int = option(theme).color

    /** The colour resource of theme for notifications. */
    @JvmStatic
    fun a(theme: Int): Int = option(theme).color

    /** A new transaction of manager. */
    @JvmStatic
    fun n(manager: FragmentManager, host: FragmentManager): a_2 = a_2(manager)

    /** The string key of the default preferences file, opened with mode; def when unset. */
    @JvmStatic
    fun o(context: Context, mode: Int, key: String, def: String?): String? =
        context.getSharedPreferences(androidx.preference.e_2.a(context), mode).getString(key, def)

    /**
     * Theme 1 reads index 0. A value of 0, or one above the option count, throws
     * ArrayIndexOutOfBoundsException, so callers must pass a value from _values or z.
     */
    private fun option(theme: Int): ThemeOption = ThemeOption.values()[theme - 1]
}
