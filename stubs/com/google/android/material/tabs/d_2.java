// Stand-in for com.google.android.material.tabs.TabLayoutMediator (Material Components 1.11), obfuscated name.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

/** TabLayoutMediator under its obfuscated name; a() = attach. */
public class d_2 extends TabLayoutMediator {

    public d_2(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        super(tabLayout, viewPager, strategy);
    }

    /** TabConfigurationStrategy under its obfuscated name: d(tab, position) sets up a tab. */
    public interface b_2 extends TabConfigurationStrategy {
        void d(TabLayout.g tab, int position);

        @Override
        default void d(TabLayout.Tab tab, int position) {
            d((TabLayout.g) tab, position);
        }
    }
}
