// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter (ViewPager2 1.0).
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages are fragments: each page's fragment is added to the host's fragment manager under the tag
 * "f" + item id, with its view put in the page's container, once the container is in the pager;
 * a recycled page removes its fragment. createFragment and its obfuscated name A each call the
 * other, so a subclass overrides one of them.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentStateAdapter.FragmentViewHolder> {
    private final FragmentManager fragmentManager;

    public FragmentStateAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    public FragmentStateAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentStateAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        setHasStableIds(true);
    }

    public Fragment createFragment(int position) {
        return A(position);
    }

    /** createFragment(position). */
    public Fragment A(int position) {
        return createFragment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setId(View.generateViewId());
        container.setSaveEnabled(false);
        return new FragmentViewHolder(container);
    }

    @Override
    public void onBindViewHolder(FragmentViewHolder holder, int position) {
        long itemId = getItemId(position);
        if (holder.fragment != null && holder.itemId != itemId) {
            removeFragment(holder);
        }
        holder.itemId = itemId;
        holder.position = position;
        if (holder.itemView.getParent() != null) {
            placeFragment(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(FragmentViewHolder holder) {
        placeFragment(holder);
    }

    @Override
    public void onViewRecycled(FragmentViewHolder holder) {
        removeFragment(holder);
    }

    /**
     * Every placed fragment follows the host's lifecycle state; the library caps pages other than
     * the current one at STARTED.
     */
    private void placeFragment(FragmentViewHolder holder) {
        FrameLayout container = (FrameLayout) holder.itemView;
        String tag = "f" + holder.itemId;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragment(holder.position);
            // Added without a container, as the library does, so that a fragment restored after
            // the host is made again does not look for the page's generated container id.
            new a_2(fragmentManager).add(fragment, tag).commitNow();
        }
        // If the fragment has no view yet, the page stays empty until it is placed again; the
        // library waits for the view to be created and adds it then.
        View view = fragment.getView();
        if (view != null && view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            container.addView(view);
        }
        holder.fragment = fragment;
    }

    /**
     * The fragment is removed without keeping its saved state; the library saves that state and
     * restores it when the item is bound again.
     */
    private void removeFragment(FragmentViewHolder holder) {
        if (holder.fragment != null) {
            if (holder.fragment.isAdded()) {
                new a_2(fragmentManager).k(holder.fragment).commitNow();
            }
            ((FrameLayout) holder.itemView).removeAllViews();
            holder.fragment = null;
        }
    }

    public static final class FragmentViewHolder extends RecyclerView.ViewHolder {
        Fragment fragment;
        long itemId = RecyclerView.NO_ID;
        int position;

        FragmentViewHolder(FrameLayout container) {
            super(container);
        }
    }
}
