// Stand-in for androidx.fragment.app.FragmentPagerAdapter under its obfuscated name l0_2 (Fragment 1.6).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** Pages are fragments added to the given manager in the pager's view, one tag per position. */
public abstract class l0_2 extends PagerAdapter {
    final FragmentManager fragmentManager;

    public l0_2(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** getItem(position); a pager that makes no page fragments leaves it null. */
    public q getItem(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        q fragment = fragmentManager.findByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            if (fragment == null) {
                return null;
            }
            new a_2(fragmentManager).add(container.getId(), fragment, tag).commitNow();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof q) {
            // This removes the page fragment, so its state is lost. AndroidX's
            // FragmentPagerAdapter only detaches it and attaches it again later.
            new a_2(fragmentManager).k((q) object).commitNow();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof q && ((q) object).H == view;
    }
}
