/*
 * Holds a kind, a target and an argument so one instance can implement several single-method
 * interfaces, each method casting the stored objects to its own types. The most involved method,
 * a, derives a pixel-count limit from the target's width and height bounds. It then tags each
 * entry of a group as within or outside that limit. Only invoke reads kind; the other methods
 * depend on the constructor having received matching types.
 */
package app.callbacks;

import android.graphics.Point;

import androidx.preference.Preference;

import com.google.android.material.tabs.TabLayout;
import com.valtatec.app.ui.activities.SettingsActivity;

import java.util.List;

import ads.AppUtils;

public final class ResultActionWrapper implements p1.m_2.a_2, i2.j_2.g.a_2, m7.b_2.a_2, lb.a_2.a_3, Preference.d_2,
        com.google.android.material.tabs.d_2.b_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultActionWrapper(Object obj, int kind, Object argument) {
        this.kind = kind;
        this.target = obj;
        this.argument = argument;
    }

    /**
     * Returns one i2.j_2.h_2 per group entry, built from the group index, the entry index,
     * supports[i2], offsets[groupIndex] and the within-limit flag.
     */
    @Override
    public com.google.common.collect.h0_2 a(int groupIndex, m1.p0_2 group, int[] supports) {
        i2.j_2.c_2 targetParams = (i2.j_2.c_2) this.target;
        int[] offsets = (int[]) this.argument;
        int index = offsets[groupIndex];
        int maxWidth = targetParams.i;
        int maxHeight;
        int maxPxInLimit;
        // If either bound is Integer.MAX_VALUE, no limit is computed and every entry is marked
        // within limit.
        if (maxWidth != Integer.MAX_VALUE && (maxHeight = targetParams.j) != Integer.MAX_VALUE) {
            // Smallest pixel count among formats that still cover about 98% of the viewport
            maxPxInLimit = Integer.MAX_VALUE;
            for (int i = 0; i < group.a_5; i++) {
                m1.u_2 format = group.d[i];
                int width = format.q;
                // Entries whose width or height is zero or negative are left out of the limit
                // search.
                if (width > 0) {
                    int height = format.r;
                    if (height > 0) {
                        int viewportHeight;
                        int viewportWidth;
                        // When k is set and the entry's orientation differs from that of the
                        // bounds, width and height of the viewport are swapped before fitting.
                        if (targetParams.k && (width > height) != (maxWidth > maxHeight)) {
                            viewportHeight = maxWidth;
                            viewportWidth = maxHeight;
                        } else {
                            viewportWidth = maxWidth;
                            viewportHeight = maxHeight;
                        }
                        // Fits the entry's aspect ratio inside the viewport, rounding up. Example:
                        // viewport 1280x720 and entry 1920x1080 give 1382400 for both products, so
                        // point becomes (1280, (1382400+1919)/1920 = 720).
                        int scaledByHeight = width * viewportHeight;
                        int scaledByWidth = height * viewportWidth;
                        Point point;
                        if (scaledByHeight >= scaledByWidth) {
                            point = new Point(viewportWidth, (scaledByWidth + width - 1) / width);
                        } else {
                            point = new Point((scaledByHeight + height - 1) / height, viewportHeight);
                        }
                        int pixels = format.q * height;
                        // The 1920x1080 entry passes because 1920 >= (int)(1280*0.98) = 1254 and
                        // 1080 >= (int)(720*0.98) = 705. Its 2073600 pixels become the limit if
                        // smaller than the current one.
                        if (format.q >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F) && pixels < maxPxInLimit) {
                            maxPxInLimit = pixels;
                        }
                    }
                }
            }
        } else {
            maxPxInLimit = Integer.MAX_VALUE;
        }
        com.google.common.collect.s.a_2 aVar = new com.google.common.collect.s.a_2<>();
        for (int i2 = 0; i2 < group.a_5; i2++) {
            m1.u_2 format = group.d[i2];
            int pixelInLimit = format.q;
            int heightInLimit;
            int pixelCount;
            // A width or height of -1 gives pixelCount -1, which counts as within limit only when
            // maxPxInLimit stayed at Integer.MAX_VALUE.
            if (pixelInLimit != -1 && (heightInLimit = format.r) != -1) {
                pixelCount = pixelInLimit * heightInLimit;
            } else {
                pixelCount = -1;
            }
            boolean withinLimit = maxPxInLimit == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPxInLimit;
            aVar.c(new i2.j_2.h_2(groupIndex, group, i2, targetParams, supports[i2], index, withinLimit));
        }
        return aVar.f();
    }

    /**
     * Hands the dispatcher to the parent listener first and the child second, so that order of
     * handling is fixed.
     */
    @Override
    public void b(lb.b_2 eventDispatcher) {
        lb.a_2.a_3 parentEventListener = (lb.a_2.a_3) this.target;
        lb.a_2.a_3 childEventListener = (lb.a_2.a_3) this.argument;
        parentEventListener.b(eventDispatcher);
        childEventListener.b(eventDispatcher);
    }

    @Override
    public final void c(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = (SettingsActivity.SettingsFragment) this.target;
        String str = (String) this.argument;
        AppUtils.open(settingsFragment.c0(), str);
    }

    /**
     * Sets the tab text from the target list: a case-insensitive match with the argument calls a,
     * stores the title in field c and refreshes any view in h; any other title goes through b.
     */
    @Override
    public void d(TabLayout.g tab, int position) {
        List<String> list = (List<String>) this.target;
        String str = (String) this.argument;
        String title = list.get(position);
        if (title.equalsIgnoreCase(str)) {
            tab.a();
            tab.c = title;
            TabLayout.i_2 tabView = tab.h;
            if (tabView != null) {
                tabView.e();
                return;
            }
            return;
        }
        tab.b(title);
    }

    /**
     * Returns whatever S on the target's field c yields for the stored argument.
     */
    @Override
    public final Object execute() {
        k7.j_2 uploader = (k7.j_2) this.target;
        e7.s context = (e7.s) this.argument;
        return uploader.c.S(context);
    }

    @Override
    public void invoke(Object o) {
        // Only kind 0 reads target and argument; kinds 1 and 2 and every other kind call d0, x or
        // H0 with no arguments.
        switch (this.kind) {
            case 0:
                u1.b_2.a_2 eventTime = (u1.b_2.a_2) this.target;
                Exception exception = (Exception) this.argument;
                u1.b_2 analyticsListener = (u1.b_2) o;
                analyticsListener.f0(eventTime, exception);
                return;
            case 1:
                ((u1.b_2) o).d0();
                return;
            case 2:
                ((u1.b_2) o).x();
                return;
            default:
                ((u1.b_2) o).H0();
                return;
        }
    }
}
