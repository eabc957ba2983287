// Stand-in for q, an outlined helper that the build merged into androidx.emoji2.text (HtmlCompat.fromHtml).
package androidx.emoji2.text;

import android.text.Html;
import android.text.Spanned;

public final class q {
    private q() {
    }

    /** fromHtml(html, FROM_HTML_MODE_LEGACY). */
    public static Spanned d(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
