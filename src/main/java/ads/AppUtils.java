/*
 * Collects stateless static helpers that screens and adapters call directly. Most public methods
 * are thin aliases that forward to one implementation, such as applyTheme, getThemeColorRes,
 * applyExitTransition, canShowRectangleAd, openUrl or buildTitleText, so a change in behaviour
 * belongs in that implementation. Theme helpers read the stored theme through ThemeOption.from on
 * every call, so nothing is cached. Remote-config lists go through items, which accepts several
 * JSON shapes. Screen launches go through start, which adds NEW_TASK for non-activity contexts and
 * ignores a missing handler; screens are named by class-name strings and get their arguments under
 * "i_bundle".
 */
package ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.valtatec.app.R;
import com.valtatec.app.model.streaming.Server;
import com.valtatec.app.model.streaming.replace.ReplaceUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.data.entries.PlayerSettings;
import theme.ThemeOption;

/**
 * App-wide helpers: theme and window setup, screen sizes, placeholders, share bundles, links
 * and the screens that open them, URL lists from remote config, text and device details.
 */
public class AppUtils {
    // Screens opened by class name, so this class does not depend on them.
    static final String WEB_VIEW_ACTIVITY = "com.valtatec.app.ui.activities.MyWebViewActivity";
    /**
     * A wrong class name fails only at launch, where start ignores the ActivityNotFoundException,
     * so nothing opens and nothing is reported.
     */
    static final String YOUTUBE_PLAYER_ACTIVITY = "com.valtatec.app.ui.activities.youtube.YoutubePlayerFsActivity";
    static final String PLAYER_EXO_ACTIVITY = "com.valtatec.app.ui.activities.modules.PostPlayerExoActivity";
    static final String PLAYER_YOUTUBE_ACTIVITY = "com.valtatec.app.ui.activities.modules.PostPlayerYoutubeWebActivity";

    /**
     * Matches an 11-character id after youtu.be/, a v= parameter, /embed/ (but not
     * /embed/live_stream), /shorts/, /live/ or /v/. The trailing lookahead rejects longer runs.
     * For example, "watch?v=abcDEF12345&t=5" gives abcDEF12345, while a 12-character run gives no
     * match at that spot.
     */
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|[?&]v=|/embed/(?!live_stream)|/shorts/|/live/|/v/)([A-Za-z0-9_-]{11})(?![A-Za-z0-9_-])");

    protected AppUtils() {
    }

    // ---------------------------------------------------------------------------------------
    // Theme

    /** The picked theme (TEAL when none is stored). */
    static ThemeOption theme(Context context) {
        // Read on every call, so a newly picked theme applies on the next call without restarting
        // anything. How stored values map to options, including the TEAL default, is decided in
        // ThemeOption.from.
        return ThemeOption.from(AppPreferences.getThemeApp(context));
    }

    static int themeStyle(Context context) {
        return theme(context).style;
    }

    /** The picked theme's colour resource. */
    static int themeColorRes(Context context) {
        return theme(context).color;
    }

    public static boolean isDarkTheme(Context context) {
        return theme(context).isDark();
    }

    public static boolean isDarkMode(Context context) {
        return isDarkTheme(context);
    }

    /** True for the LIGHT theme, whose bars are light and take dark icons. */
    public static boolean isLightTheme(Context context) {
        return theme(context) == ThemeOption.LIGHT;
    }

    /** Sets the picked theme; called before super.onCreate. */
    public static void applyTheme(Activity activity) {
        // Views take their attributes from the theme when they are inflated, so this must run
        // before any content view is created.
        activity.setTheme(themeStyle(activity));
    }

    /** Sets the picked theme and, when colorStatusBar is set, paints the status bar with it. */
    public static void applyTheme(Activity activity, boolean colorStatusBar) {
        applyTheme(activity);
        if (colorStatusBar) {
            activity.getWindow().setStatusBarColor(activity.getColor(themeColorRes(activity)));
        }
    }

    public static void applyToolbar(Activity activity, boolean colorStatusBar) {
        applyTheme(activity, colorStatusBar);
    }

    public static void setupToolbar(Activity activity, boolean colorStatusBar) {
        applyTheme(activity, colorStatusBar);
    }

    public static void setKeepScreenOn(Activity activity, boolean colorStatusBar) {
        applyTheme(activity, colorStatusBar);
    }

    public static void applyWindowSettings(Activity activity) {
        applyTheme(activity);
    }

    /** Swipe-refresh colours: the theme colour, or the progress background when false. */
    public static int getThemeColorRes(Context context, boolean scheme) {
        // true gives the theme's accent colour resource, and false gives a surface colour chosen
        // by dark or light theme. The result is a resource id, not a colour value, so callers must
        // resolve it.
        if (scheme) {
            return themeColorRes(context);
        }
        return isDarkTheme(context) ? R.color.surface_dark : R.color.surface_light;
    }

    public static int getRefreshColorRes(Context context, boolean scheme) {
        return getThemeColorRes(context, scheme);
    }

    public static int getRefreshColors(Context context, boolean scheme) {
        return getThemeColorRes(context, scheme);
    }

    public static int getSwipeColors(Context context, boolean scheme) {
        return getThemeColorRes(context, scheme);
    }

    public static int getColorsFromRes(Context context, boolean scheme) {
        return getThemeColorRes(context, scheme);
    }

    /** The image placeholder of the theme, a colour resource. */
    public static int getPlaceholderRes(Context context) {
        // Dark themes get the night placeholder, and every other theme gets grey_100.
        return isDarkTheme(context) ? R.color.muv_image_placeholder_night : R.color.grey_100;
    }

    public static int getPlaceholderResId(Context context) {
        return getPlaceholderRes(context);
    }

    public static int placeholderRes(Context context) {
        return getPlaceholderRes(context);
    }

    public static int getThumbSize(Context context) {
        return getPlaceholderRes(context);
    }

    public static int getThumbnailSize(Context context) {
        return getPlaceholderRes(context);
    }

    public static int getImageSize(Context context) {
        return getPlaceholderRes(context);
    }

    /** Toolbar icons are dark on the LIGHT theme and white on the others. */
    public static void tintMenuItem(Context context, MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            // mutate gives this icon its own state, so the tint does not spread to other items
            // that share the same drawable.
            icon = icon.mutate();
            // Uses text_light on the LIGHT theme's light bars and white on every other theme.
            icon.setTint(isLightTheme(context) ? context.getColor(R.color.text_light) : Color.WHITE);
            item.setIcon(icon);
        }
    }

    public static void tintMenuIcon(Context context, MenuItem item) {
        tintMenuItem(context, item);
    }

    public static void styleMenuItem(Context context, MenuItem item) {
        tintMenuItem(context, item);
    }

    public static void setupSearchMenuItem(Context context, MenuItem item) {
        tintMenuItem(context, item);
    }

    public static void setupSearchView(Context context, MenuItem item) {
        tintMenuItem(context, item);
    }

    public static void setupShareMenuItem(Context context, MenuItem item) {
        tintMenuItem(context, item);
    }

    // ---------------------------------------------------------------------------------------
    // Window and transitions

    /** Screen change after a back press: the closing screen fades out. */
    public static void applyExitTransition(Activity activity) {
        // The screen underneath stays in place (R.anim.stay) while the closing one fades. The call
        // takes effect only right after finish or a back press.
        activity.overridePendingTransition(R.anim.stay, android.R.anim.fade_out);
    }

    public static void afterBackPressed(Activity activity) {
        applyExitTransition(activity);
    }

    public static void applyBackTransition(Activity activity) {
        applyExitTransition(activity);
    }

    public static void applyExitAnimation(Activity activity) {
        applyExitTransition(activity);
    }

    public static void closeWithTransition(Activity activity) {
        applyExitTransition(activity);
    }

    public static void notifyBackPressed(Activity activity) {
        applyExitTransition(activity);
    }

    public static void onActivityExit(Activity activity) {
        applyExitTransition(activity);
    }

    /** Hides or shows the status bar for a fullscreen video. */
    public static void toggleFullscreen(Activity activity, boolean fullscreen) {
        // FLAG_FULLSCREEN hides only the status bar. Hiding the navigation bar as well needs
        // setImmersiveMode.
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Hides the system bars while fullscreen; a swipe shows them for a moment. */
    @SuppressWarnings("deprecation")
    public static void setImmersiveMode(Activity activity, boolean fullscreen) {
        View decor = activity.getWindow().getDecorView();
        if (fullscreen) {
            // The LAYOUT_* flags lay the content out as if the bars were hidden, so it does not
            // jump when they appear or disappear.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // Clearing every flag brings back the normal bars and layout.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static void exitApp(Activity activity) {
        // Finishes this activity and every activity below it in the current task that has the same
        // affinity.
        activity.finishAffinity();
    }

    // ---------------------------------------------------------------------------------------
    // Screen and platform

    public static int dpToPx(Context context, float dp) {
        // Multiplies by the display density and rounds to the nearest pixel: 10 dp at density 2.75
        // is 27.5, which gives 28 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static boolean isTablet(Context context) {
        // Uses the smallest width, so a phone turned to landscape still does not count as a
        // tablet.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen(Context context) {
        return isTablet(context);
    }

    public static boolean allowsSensorRotation(Context context) {
        return isTablet(context);
    }

    /** A medium rectangle (300x250 dp) fits when the screen is at least 300 dp wide. */
    public static boolean canShowRectangleAd(Context context) {
        // A null context gives false. screenWidthDp is the current width, so a rotation can change
        // the answer.
        return context != null && context.getResources().getConfiguration().screenWidthDp >= 300;
    }

    public static boolean canShowRectangle(Context context) {
        return canShowRectangleAd(context);
    }

    public static boolean canShowRectangleBanner(Context context) {
        return canShowRectangleAd(context);
    }

    // The entry detail destroys its rectangle banner only where one could be shown.
    public static boolean isSmallLayout(Context context) {
        return canShowRectangleAd(context);
    }

    public static boolean isEligible(Context context) {
        return canShowRectangleAd(context);
    }

    public static boolean isRectangleAdSupported(Context context) {
        return canShowRectangleAd(context);
    }

    public static boolean isRectangleAllowed(Context context) {
        return canShowRectangleAd(context);
    }

    public static boolean isRectangleBannerSupported(Context context) {
        return canShowRectangleAd(context);
    }

    public static boolean isRectangleSupported(Context context) {
        return canShowRectangleAd(context);
    }

    public static boolean isNougatOrAbove() {
        // Build.VERSION_CODES.N is API level 24.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastNougat() {
        return isNougatOrAbove();
    }

    public static boolean isNougatOrNewer() {
        return isNougatOrAbove();
    }

    /** WebViewClient.shouldOverrideUrlLoading(WebView, WebResourceRequest) is there (API 24). */
    public static boolean supportsWebResourceRequest() {
        return isNougatOrAbove();
    }

    public static boolean supportsResourceRequests() {
        return isNougatOrAbove();
    }

    public static boolean supportsModernWebClient() {
        return isNougatOrAbove();
    }

    public static boolean isModernWebView() {
        return isNougatOrAbove();
    }

    public static boolean isModernWebViewSupported() {
        return isNougatOrAbove();
    }

    public static boolean useModernWebClient() {
        return isNougatOrAbove();
    }

    public static boolean useModernWebViewClient() {
        return isNougatOrAbove();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or an empty package name gives false without asking the package manager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which becomes
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // resolveActivity returns null when no installed activity can handle the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return isIntentAvailable(context, intent);
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return isIntentAvailable(context, intent);
    }

    public static String getAppName(Context context) {
        // loadLabel gives the application label from the manifest, as the launcher shows it.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getDeviceModel(Context context) {
        // Build fields are guarded against null so that lower-casing below cannot fail.
        String model = Build.MODEL != null ? Build.MODEL : "";
        String maker = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        // Avoids repeating the maker's name. Model "X1" with maker "Maker" gives "Maker X1", while
        // model "maker X1" stays as it is, because the compare ignores case.
        return model.toLowerCase(Locale.US).startsWith(maker.toLowerCase(Locale.US))
                ? model : (maker + " " + model).trim();
    }

    public static String getDeviceInfo(Context context) {
        return getDeviceModel(context) + " android " + Build.VERSION.RELEASE;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The user's country (upper case): from the stored ip-api answer, else the network or SIM
     * country, else the locale's. Empty when none is known.
     */
    public static String getCountryCode(Context context) {
        // The first source with a non-empty code wins. A failure at any step, such as bad JSON or
        // a missing telephony service, is ignored so the next source is tried.
        try {
            SharedPreferences prefs = context.getSharedPreferences(
                    androidx.preference.e_2.a(context), Context.MODE_PRIVATE);
            String json = prefs.getString("ip_api_json", "");
            if (!TextUtils.isEmpty(json)) {
                // optString gives "" when countryCode is absent, which moves on to the telephony
                // sources.
                String code = new JSONObject(json).optString("countryCode", "");
                if (!TextUtils.isEmpty(code)) {
                    return code.toUpperCase(Locale.US);
                }
            }
        } catch (Exception ignored) {
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // The network's country is preferred, and the SIM's is used when that is empty.
                String code = tm.getNetworkCountryIso();
                if (TextUtils.isEmpty(code)) {
                    code = tm.getSimCountryIso();
                }
                if (!TextUtils.isEmpty(code)) {
                    return code.toUpperCase(Locale.US);
                }
            }
        } catch (Exception ignored) {
        }
        // This is empty when the default locale has no country, the only case in which the result
        // is empty.
        return Locale.getDefault().getCountry().toUpperCase(Locale.US);
    }

    public static String getRegionCode(Context context) {
        String code = getCountryCode(context);
        // An empty code becomes "US", so callers never get an empty string.
        return TextUtils.isEmpty(code) ? "US" : code;
    }

    // ---------------------------------------------------------------------------------------
    // Text

    public static boolean isNullOrEmpty(String s) {
        // Whitespace-only strings count as empty here, unlike TextUtils.isEmpty.
        return s == null || s.trim().isEmpty();
    }

    /** Lower-case words joined by "-", e.g. "Pixel 7 Pro" gives "pixel-7-pro". */
    public static String toSlug(String s) {
        if (s == null) {
            return "";
        }
        // Every run of characters outside a-z and 0-9 becomes one "-", then a leading or trailing
        // "-" is removed. Accented letters also become separators, so "Café Noir" gives
        // "caf-noir".
        return s.trim().toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    public static String formatTag(String s) {
        return toSlug(s);
    }

    public static String sanitize(String s) {
        return toSlug(s);
    }

    /** A count such as "1234567" in the given format ("1,234,567"). */
    public static String formatNumber(NumberFormat format, String number) {
        // Throws NumberFormatException on text such as "1.5k" or a value beyond long's range, so
        // callers pass a plain digit string.
        return format.format(Long.parseLong(number.trim()));
    }

    /** Title in bold, a line break, then the message. Null when both are empty. */
    public static SpannableStringBuilder buildTitleText(Context context, String title, String message) {
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
            return null;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append(fromHtml(title));
            // The bold span covers only the title, because it is set before the message is
            // appended.
            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(message)) {
            // The line break goes in only after a title, so a message on its own starts at the
            // top.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            int start = sb.length();
            sb.append(fromHtml(message));
            // The message is shown at 90% of the title's size.
            sb.setSpan(new RelativeSizeSpan(0.9f), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    public static SpannableStringBuilder buildTitleDescription(Context context, String title, String message) {
        return buildTitleText(context, title, message);
    }

    public static SpannableStringBuilder buildTitleSpan(Context context, String title, String message) {
        return buildTitleText(context, title, message);
    }

    public static SpannableStringBuilder buildTitle(Context context, String title, String message) {
        return buildTitleText(context, title, message);
    }

    public static SpannableStringBuilder buildDialogTitle(Context context, String title, String message) {
        return buildTitleText(context, title, message);
    }

    public static SpannableStringBuilder buildDialogMessage(Context context, String title, String message) {
        return buildTitleText(context, title, message);
    }

    /**
     * The title styled as its style string says: "bold", "italic" and a "#RRGGBB" colour, in any
     * mix. Null when there is no style, so the caller falls back to the plain title.
     */
    public static SpannableStringBuilder buildStyledTitle(Context context, String title, String style) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(style)) {
            return null;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(fromHtml(title));
        String s = style.toLowerCase(Locale.US);
        // Both words may appear: style "bold italic #ff0000" gives BOLD|ITALIC (BOLD_ITALIC) as
        // well as a red colour.
        int typeface = (s.contains("bold") ? Typeface.BOLD : 0) | (s.contains("italic") ? Typeface.ITALIC : 0);
        if (typeface != 0) {
            sb.setSpan(new StyleSpan(typeface), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Matched against the lower-cased style, so "#FF0000" is found too. Only the first colour
        // counts, and 8 digits are read as #AARRGGBB by Color.parseColor.
        Matcher m = Pattern.compile("#[0-9a-f]{6,8}").matcher(s);
        if (m.find()) {
            sb.setSpan(new ForegroundColorSpan(Color.parseColor(m.group())), 0, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    private static CharSequence fromHtml(String s) {
        // Keeps only the plain text: tags are dropped and toString discards the spans from the
        // HTML.
        return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    // ---------------------------------------------------------------------------------------
    // Lists from remote config: {"items":[...]}, a JSON array, or one plain value.

    static List<String> items(String json) {
        List<String> list = new ArrayList<>();
        // Null or empty input gives an empty list, never null, so callers can loop without a
        // check.
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        String s = json.trim();
        try {
            JSONArray array = null;
            if (s.startsWith("{")) {
                // Any other object gives no array, and so an empty list.
                array = new JSONObject(s).optJSONArray("items");
            } else if (s.startsWith("[")) {
                array = new JSONArray(s);
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Items that are not strings are turned into their text, so 42 gives "42".
                    // Items that are blank after trimming are skipped.
                    String item = array.optString(i, "").trim();
                    if (!item.isEmpty()) {
                        list.add(item);
                    }
                }
                // The array case returns here, so the plain-value fallback below never applies to
                // it.
                return list;
            }
        } catch (Exception ignored) {
        }
        // Reached for plain text and for JSON that failed to parse. Broken JSON starting with { or
        // [ yields an empty list rather than being used as one value.
        if (!s.startsWith("{") && !s.startsWith("[")) {
            list.add(s);
        }
        return list;
    }

    /** True when the text contains one of the list's items. */
    public static boolean matchesAny(String text, String json) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (String item : items(json)) {
            // A case-sensitive substring test: with items ["promo"], the text "promo-banner"
            // matches but "Promo" does not.
            if (text.contains(item)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesPattern(String text, String json) {
        return matchesAny(text, json);
    }

    public static boolean matchesUrl(String url, String json) {
        return matchesAny(url, json);
    }

    public static boolean matchesUrlList(String url, String json) {
        return matchesAny(url, json);
    }

    public static boolean matchesUrlRule(String url, String json) {
        return matchesAny(url, json);
    }

    public static boolean urlMatches(String url, String json) {
        return matchesAny(url, json);
    }

    /** As matchesAny, ignoring case (blocked words in feed text). */
    public static boolean containsAny(String text, String json) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String lower = text.toLowerCase(Locale.US);
        for (String item : items(json)) {
            if (lower.contains(item.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /** True when the list holds the value, ignoring case (country codes). */
    public static boolean isListed(String value, String json) {
        // Matches whole values, unlike matchesAny: "US" matches "us" but not "USA", and a null
        // value never matches.
        for (String item : items(json)) {
            if (item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // URLs

    /** Trims the URL and gives it https when it has no scheme. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return "";
        }
        String s = url.trim();
        // A protocol-relative "//host/path" gets "https:" in front.
        if (s.startsWith("//")) {
            return "https:" + s;
        }
        if (!s.isEmpty() && !s.contains("://") && !s.startsWith("about:") && !s.startsWith("data:")) {
            return "https://" + s;
        }
        return s;
    }

    /** The server's URL rewrites applied to the URL, in order. */
    public static String resolveUrl(Server server, String url) {
        String result = url != null ? url.trim() : "";
        if (server != null && server.replaceUrls != null) {
            for (ReplaceUrl rule : server.replaceUrls) {
                // Rules run in list order, each on the result of the ones before it, so a later
                // rule also sees text an earlier one inserted. Each rule replaces every occurrence
                // of its target, a null replacement deletes the target, and null rules or rules
                // with empty targets are skipped.
                if (rule != null && !TextUtils.isEmpty(rule.target) && result.contains(rule.target)) {
                    result = result.replace(rule.target, rule.replacement != null ? rule.replacement : "");
                }
            }
        }
        return result;
    }

    public static String prepareUrl(Server server, String url) {
        return resolveUrl(server, url);
    }

    /** The YouTube video id of a watch, short, embed or youtu.be URL, or null. */
    public static String extractVideoId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Matcher m = YOUTUBE_ID.matcher(url);
        // Only the first match in the URL counts.
        return m.find() ? m.group(1) : null;
    }

    static boolean isYoutubeUrl(String url) {
        // A plain substring test, so it also holds when such text appears anywhere in the URL, not
        // only in its host.
        return !TextUtils.isEmpty(url) && (url.contains("youtube.com/") || url.contains("youtube-nocookie.com/")
                || url.contains("youtu.be/"));
    }

    /** The embed URL of a YouTube link; other URLs stay as they are. */
    public static String buildIFrameUrl(String url) {
        String id = extractVideoId(url);
        String format = config.RemoteConfig.youtubeEmbedNoCookieUrl();
        // With no id, or no embed format in remote config, the original URL comes back unchanged.
        if (id == null || TextUtils.isEmpty(format)) {
            return url;
        }
        // The format receives the id as its only argument.
        return String.format(Locale.US, format, id);
    }

    /** Media files and YouTube links play in the app's player. */
    public static boolean isPlayableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (isYoutubeUrl(url)) {
            return true;
        }
        // getPath leaves out the query, so "video.mp4?token=1" still ends in .mp4. The match is
        // made on the lower-cased path.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        path = path.toLowerCase(Locale.US);
        for (String ext : new String[] {".mp4", ".m3u8", ".mpd", ".mp3", ".m4a", ".webm", ".mkv", ".aac", ".ogg", ".ts"}) {
            if (path.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /** The feed's search URL: its address with the WordPress "s" query. */
    public static String buildSearchUrl(String encodedQuery, PlayerSettings settings) {
        String base = settings.dateFormat != null ? settings.dateFormat : "";
        // Adds "&" when the base already has a query and "?" otherwise. The query must already be
        // URL-encoded.
        return base + (base.contains("?") ? "&" : "?") + "s=" + encodedQuery;
    }

    /** The Blogger API search of the blog whose id is the feed's title. */
    public static String buildBloggerSearchUrl(String encodedQuery, PlayerSettings settings) {
        String base = config.RemoteConfig.getInstance().getString("api_blogger_base_url");
        // Ensures a trailing slash, so "blogs/" joins correctly whether or not the configured base
        // ends with one.
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + "blogs/" + settings.title + "/posts/search?q=" + encodedQuery
                + "&key=" + config.RemoteConfig.bloggerApiKey();
    }

    /**
     * The scraper settings of the feed whose URL contains an entry's "url" in remote
     * scrape_config_json (an array of objects), or null when no entry matches.
     */
    public static Bundle getScrapeConfig(String feedUrl) {
        String json = config.RemoteConfig.getInstance().getString("scrape_config_json");
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(feedUrl)) {
            return null;
        }
        try {
            JSONArray configs = new JSONArray(json);
            for (int i = 0; i < configs.length(); i++) {
                JSONObject c = configs.getJSONObject(i);
                String match = c.optString("url", "");
                // The first entry whose non-empty url is a substring of the feed URL wins. Entries
                // without a url are skipped.
                if (match.isEmpty() || !feedUrl.contains(match)) {
                    continue;
                }
                Bundle bundle = new Bundle();
                // Missing keys take these defaults: enabled, 10 entries, 3 fetched at once,
                // "https" and empty CSS queries.
                bundle.putBoolean("is_enabled", c.optBoolean("is_enabled", true));
                bundle.putInt("num_entries", c.optInt("num_entries", 10));
                bundle.putInt("num_fetch_at_once", c.optInt("num_fetch_at_once", 3));
                bundle.putString("url_protocol", c.optString("url_protocol", "https"));
                bundle.putString("css_query", c.optString("css_query", ""));
                bundle.putString("remove_css_query", c.optString("remove_css_query", ""));
                ArrayList<String> remove = new ArrayList<>();
                JSONArray r = c.optJSONArray("url_remove");
                if (r != null) {
                    for (int j = 0; j < r.length(); j++) {
                        remove.add(r.optString(j));
                    }
                }
                bundle.putStringArrayList("url_remove", remove);
                return bundle;
            }
        } catch (Exception ignored) {
        }
        // Reached when no entry matches. It is also reached when the JSON is malformed or an
        // element is not an object, because getJSONObject then throws and ends the search.
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Share

    /** The share sheet's arguments. */
    public static Bundle buildShareBundle(String postId, String title, String url, String image,
                                          String customUri, String customScheme) {
        // Keys are the share sheet's argument names. Null values are stored as they are.
        Bundle bundle = new Bundle();
        bundle.putString("post_id", postId);
        bundle.putString("shareSubject", title);
        bundle.putString("shareBody", url);
        bundle.putString("shareImage", image);
        bundle.putString("shareCustomUri", customUri);
        bundle.putString("shareCustomScheme", customScheme);
        return bundle;
    }

    public static Bundle buildShareArgs(String postId, String title, String url, String image,
                                        String customUri, String customScheme) {
        return buildShareBundle(postId, title, url, image, customUri, customScheme);
    }

    public static Bundle createShareBundle(String postId, String title, String url, String image,
                                           String customUri, String customScheme) {
        return buildShareBundle(postId, title, url, image, customUri, customScheme);
    }

    public static void shareLink(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // A null title lets the platform use its default chooser title.
        start(context, Intent.createChooser(send, null));
    }

    /** A mail to the address, with subject and body. */
    public static void sendEmail(Context context, String subject, String body, String email) {
        // ACTION_SENDTO with a bare "mailto:" limits the handlers to mail apps. The address goes
        // in EXTRA_EMAIL as a one-element array.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // A null body is left out rather than sent as text.
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        start(context, intent);
    }

    public static void composeEmail(Context context, String subject, String body, String email) {
        sendEmail(context, subject, body, email);
    }

    public static void shareContent(Context context, String subject, String body, String email) {
        sendEmail(context, subject, body, email);
    }

    // ---------------------------------------------------------------------------------------
    // Opening links and screens

    static void start(Context context, Intent intent) {
        // Starting from a non-activity context, such as the application, needs NEW_TASK, or the
        // platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // An ActivityNotFoundException is ignored, so a launch with no handler leaves the user
            // on the current screen without a message.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    static void openScreen(Context context, String activityClass, Bundle bundle) {
        // setClassName with this context's package, so the class must be part of the app itself.
        Intent intent = new Intent().setClassName(context, activityClass);
        intent.putExtra("i_bundle", bundle);
        start(context, intent);
    }

    /** Opens the URL in the app that handles it (browser, store, mail ...). */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The URL's scheme decides which app handles it. When no app handles it, nothing happens,
        // through start.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openExternalLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void openExternalUrl(Context context, String url) {
        openUrl(context, url);
    }

    public static void openInBrowser(Context context, String url) {
        openUrl(context, url);
    }

    public static void openInExternalBrowser(Context context, String url) {
        openUrl(context, url);
    }

    public static void openExternalBrowser(Context context, String url) {
        openUrl(context, url);
    }

    public static void openDownload(Context context, String url) {
        openUrl(context, url);
    }

    /** The in-app browser (MyWebViewActivity) with the arguments as "i_bundle". */
    public static void openInAppBrowser(Context context, Bundle bundle) {
        openScreen(context, WEB_VIEW_ACTIVITY, bundle);
    }

    public static void openInAppBrowser(Context context, String url) {
        Bundle bundle = new Bundle();
        // The web screen reads the URL under "b_url", the same key the entry bundles use.
        bundle.putString("b_url", url);
        openInAppBrowser(context, bundle);
    }

    public static void openInApp(Context context, String url) {
        openInAppBrowser(context, url);
    }

    public static void handleOverrideUrl(Context context, String url) {
        openInAppBrowser(context, url);
    }

    public static void openInWebView(Context context, Bundle bundle) {
        openInAppBrowser(context, bundle);
    }

    public static void openWebView(Context context, Bundle bundle) {
        openInAppBrowser(context, bundle);
    }

    public static void openEntryWithInterstitial(Context context, Bundle bundle) {
        openInAppBrowser(context, bundle);
    }

    /** A YouTube video in the fullscreen YouTube player; other media in the app's player. */
    public static void openVideo(Context context, Bundle bundle) {
        // getString gives null when b_url is missing, which isYoutubeUrl treats as not YouTube, so
        // openPlayer gets the bundle.
        if (isYoutubeUrl(bundle.getString("b_url"))) {
            openScreen(context, YOUTUBE_PLAYER_ACTIVITY, bundle);
        } else {
            openPlayer(context, bundle);
        }
    }

    public static void playTrailer(Context context, Bundle bundle) {
        openVideo(context, bundle);
    }

    /** The post player: the YouTube web player for YouTube links, else the media player. */
    public static void openPlayer(Context context, Bundle bundle) {
        boolean youtube = isYoutubeUrl(bundle.getString("b_url"));
        // Both players receive the whole bundle unchanged.
        openScreen(context, youtube ? PLAYER_YOUTUBE_ACTIVITY : PLAYER_EXO_ACTIVITY, bundle);
    }

    // ---------------------------------------------------------------------------------------
    // Files and streams

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks until read returns -1. The stream is not closed here; the caller
        // owns it.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // All bytes are decoded together at the end as UTF-8, so a multi-byte character split
        // across two chunks still comes out whole.
        return out.toString(StandardCharsets.UTF_8.name());
    }

    public static String readText(InputStream in) throws IOException {
        return readStream(in);
    }

    /** An asset's text, or null when it can't be read. */
    public static String readAssetFile(Context context, String name) {
        // try-with-resources closes the asset stream even when reading fails.
        try (InputStream in = context.getAssets().open(name)) {
            return readStream(in);
        } catch (IOException e) {
            // A missing asset or a read error gives null instead of an exception.
            return null;
        }
    }
}
