// Stand-in for androidx.appcompat.app.ActionBar (AppCompat 1.6); a_2 is its obfuscated name.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * The activity's action bar: it writes title and subtitle into the toolbar given to
 * setSupportActionBar, or into the activity's title when there is none.
 */
public abstract class ActionBar {
    final Activity activity;
    final Toolbar toolbar;
    private CharSequence title;
    private CharSequence subtitle;
    private boolean showTitle = true;

    ActionBar(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
        if (toolbar != null && toolbar.getTitle() == null) {
            toolbar.setTitle(activity.getTitle());
        }
        this.title = toolbar != null ? toolbar.getTitle() : activity.getTitle();
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (toolbar != null) {
            toolbar.setTitle(showTitle ? title : null);
        } else {
            activity.setTitle(title);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        // Without a toolbar the subtitle is only stored and never shown, while the library's
        // window action bar would show it under the title.
        if (toolbar != null) {
            toolbar.setSubtitle(showTitle ? subtitle : null);
        }
    }

    public void setSubtitle(int resId) {
        setSubtitle(activity.getText(resId));
    }

    public void setDisplayShowTitleEnabled(boolean show) {
        showTitle = show;
        if (toolbar != null) {
            toolbar.setTitle(show ? title : null);
            toolbar.setSubtitle(show ? subtitle : null);
        }
    }

    /** Shows or hides the toolbar's up button; a tap on it reaches the activity as android.R.id.home. */
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(enabled ? placeholderIcon(activity) : null);
        }
    }

    /** A plain white bar, in place of the library's drawn arrow and drawer indicator. */
    static Drawable placeholderIcon(Activity activity) {
        GradientDrawable bar = new GradientDrawable();
        int size = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        bar.setSize(size, size / 3);
        bar.setColor(Color.WHITE);
        return bar;
    }

    public void setHomeButtonEnabled(boolean enabled) {
    }

    public void show() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /** setDisplayHomeAsUpEnabled(enabled). */
    public void m(boolean enabled) {
        setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled(show). */
    public void n(boolean show) {
        setDisplayShowTitleEnabled(show);
    }

    /** setHomeButtonEnabled(enabled). */
    public void p(boolean enabled) {
        setHomeButtonEnabled(enabled);
    }

    /** setSubtitle(resId). */
    public void r(int resId) {
        setSubtitle(resId);
    }

    /** setSubtitle(subtitle). */
    public void s(CharSequence subtitle) {
        setSubtitle(subtitle);
    }

    /** setTitle(title). */
    public void u(CharSequence title) {
        setTitle(title);
    }

    /** A no-argument call made before the subtitle is set; it makes the bar show. */
    public void t() {
        show();
    }

    /** A no-argument call made after home-as-up is set; it makes the bar show. */
    public void o() {
        show();
    }
}
