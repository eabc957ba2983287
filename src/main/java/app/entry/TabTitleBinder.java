/*
 * Gives TabLayoutMediator each tab's title by taking the CharSequence at the same position in the
 * supplied list. Both the kind 0 branch and every other kind set the title the same way, so the
 * kind does not change the result.
 */
package app.entry;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public final class TabTitleBinder
        implements TabLayoutMediator.TabConfigurationStrategy {

    public final int kind;
    public final List titles;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int kind = this.kind;
        List titles = this.titles;
        switch (kind) {
            case 0: {
                // The position must be within the titles list, and each element must be a
                // CharSequence or the cast fails.
                tab.b((CharSequence) titles.get(position));
                return;
            }
            default: {
                int savedCount = SavedPostInsertionAdapter.INITIAL_POSITION;
                CharSequence charSequence = (CharSequence) titles.get(position);
                tab.b(charSequence);
                return;
            }
        }
    }

    public TabTitleBinder(ArrayList list, int kind) {
        super();
        this.kind = kind;
        this.titles = list;
    }
}
