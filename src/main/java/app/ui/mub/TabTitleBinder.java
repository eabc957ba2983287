/*
 * Labels each tab from titles at its position. The tab whose title equals selectedTitle, ignoring
 * case, goes through a(), gets c set and has h.e() called when h is non-null; every other tab gets
 * b(title).
 */
package app.ui.mub;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final List titles;
    public final String selectedTitle;
    public final int mode;
    public TabTitleBinder(int mode, final String selectedTitle, final ArrayList titles) {
        this.mode = mode;
        this.titles = titles;
        this.selectedTitle = selectedTitle;
    }

    @Override
    public final void d(final TabLayout.Tab tab, final int position) {
        switch (mode) {
            case 0 -> {
                // titles must hold a non-null String at every requested position. For example,
                // selectedTitle "news" with titles ["News","Sports"] takes the match path at 0 and
                // calls b("Sports") at 1.
                final String currentTitle = (String) titles.get(position);
                if (currentTitle.equalsIgnoreCase(selectedTitle)) {
                    // set selected tab
                    tab.a();
                    tab.c = currentTitle;
                    if (tab.h != null) {
                        tab.h.e();
                    }
                } else {
                    tab.b(currentTitle);
                }
            }
            default -> {
                final String currentTitle = (String) titles.get(position);
                if (currentTitle.equalsIgnoreCase(selectedTitle)) {
                    // set selected tab
                    tab.a();
                    tab.c = currentTitle;
                    if (tab.h != null) {
                        tab.h.e();
                    }
                } else {
                    tab.b(currentTitle);
                }
            }
        }
    }
}
