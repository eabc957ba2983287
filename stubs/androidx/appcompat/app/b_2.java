// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle under its obfuscated name b_2 (AppCompat 1.6).
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/** Ties the toolbar's navigation button to the drawer: a tap opens or closes it. */
public class b_2 implements DrawerLayout.d_2 {
    /** The toolbar's navigation-icon delegate. */
    public final Delegate a;
    /** The drawer. */
    public final DrawerLayout b;
    /** The indicator drawable: a plain bar in place of the library's drawn arrow. */
    public Object c;
    /** The content descriptions for open and closed drawers. */
    public final int d;
    public final int e;
    /** Whether the missing-icon warning was logged. */
    public boolean f;
    private float position;

    public b_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.a = new Delegate(toolbar);
        this.b = drawerLayout;
        this.c = ActionBar.placeholderIcon(activity);
        // Both are fixed at 0, so no content description is ever set; the library takes both from
        // its constructor.
        this.d = 0;
        this.e = 0;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> toggle());
        }
    }

    private void toggle() {
        View drawer = b.e(android.view.Gravity.START);
        if (drawer != null && DrawerLayout.n(drawer)) {
            b.c();
        } else {
            b.openDrawer(android.view.Gravity.START);
        }
    }

    /** setPosition(offset): 0 closed, 1 open. */
    public void e(float offset) {
        // The position is only stored; the library also sets the arrow drawable's progress from
        // it, so the icon never animates here.
        position = offset;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        e(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1f);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0f);
    }

    /** The toolbar-backed delegate: a() says whether it can show an icon, d() sets one. */
    public static final class Delegate {
        final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean a() {
            return true;
        }

        public void d(Object drawable, int contentDescription) {
            if (toolbar != null) {
                toolbar.setNavigationIcon((Drawable) drawable);
            }
            if (toolbar != null && contentDescription != 0) {
                toolbar.setNavigationContentDescription(contentDescription);
            }
        }
    }
}
