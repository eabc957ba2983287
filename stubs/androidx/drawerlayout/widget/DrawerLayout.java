// Stand-in for androidx.drawerlayout.widget.DrawerLayout (DrawerLayout 1.1).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Children with a start or end layout_gravity are drawers: hidden while closed, shown over the
 * content while open. Listeners in t hear each open and close.
 */
public class DrawerLayout extends FrameLayout {
    /** The drawer listeners; the code creates the list on first use. */
    public List<DrawerListener> t;
    private final Set<View> open = new HashSet<>();

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This listener has no onDrawerStateChanged, which AndroidX's DrawerListener declares, so this
     * stub never reports drag or settle states.
     */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    /** The obfuscated name the drawer toggle implements. */
    public interface d_2 extends DrawerListener {
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    static int absGravity(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int g = Gravity.getAbsoluteGravity(lp.gravity, child.getLayoutDirection());
        return g & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    boolean isDrawer(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) {
            return false;
        }
        int g = absGravity(child);
        return g == Gravity.LEFT || g == Gravity.RIGHT;
    }

    /** findDrawerWithGravity(gravity). */
    public View e(int gravity) {
        int want = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && absGravity(child) == want) {
                return child;
            }
        }
        return null;
    }

    /** isDrawerOpen(drawer). */
    public static boolean n(View drawer) {
        return drawer.getParent() instanceof DrawerLayout
                && ((DrawerLayout) drawer.getParent()).open.contains(drawer);
    }

    public void openDrawer(int gravity) {
        View drawer = e(gravity);
        // A gravity with no drawer is ignored here, while AndroidX's openDrawer throws
        // IllegalArgumentException. The drawer opens at once, with no slide animation, so each
        // listener hears one slide of 1 and then opened.
        if (drawer != null && open.add(drawer)) {
            drawer.setVisibility(View.VISIBLE);
            drawer.bringToFront();
            if (t != null) {
                for (DrawerListener l : new ArrayList<>(t)) {
                    l.onDrawerSlide(drawer, 1f);
                    l.onDrawerOpened(drawer);
                }
            }
        }
    }

    /** closeDrawers(). */
    public void c() {
        for (View drawer : new ArrayList<>(open)) {
            close(drawer);
        }
    }

    private void close(View drawer) {
        if (open.remove(drawer)) {
            drawer.setVisibility(View.INVISIBLE);
            if (t != null) {
                for (DrawerListener l : new ArrayList<>(t)) {
                    l.onDrawerSlide(drawer, 0f);
                    l.onDrawerClosed(drawer);
                }
            }
        }
    }
}
