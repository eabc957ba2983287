// Stand-in for androidx.viewpager.widget.PagerAdapter (ViewPager 1.0).
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/** b = getCount under its obfuscated name; each form calls the other, so a subclass overrides one. */
public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;

    final DataSetObservable observable = new DataSetObservable();

    /**
     * In the library getCount is abstract; here it is concrete and defers to b.
     */
    public int getCount() {
        return b();
    }

    public int b() {
        return getCount();
    }

    public void startUpdate(ViewGroup container) {
    }

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
