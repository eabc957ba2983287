/*
 * One click handler shared by several screens. The constructor stores a target object and a kind
 * number, and onClick casts the target according to kind and calls one method on it. A target of
 * the wrong type throws ClassCastException only when the click happens, and a kind outside 2 to 5
 * does nothing.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.mav.MavGridFragment;
import app.mav.RelatedPostHostFragment;
import app.mic.RelatedPostsFragment;
import app.related.MuvSearchFragment;

/**
 * Buttons of the list screens and detail sheets, chosen by kind; target must be the type that
 * kind casts to. 2: the favourite button of the MAV sheet saves or removes the post off the main
 * thread, then the sheet shows the new state. 3: the MAV grid loads its first page again.
 * 4: the MIC related list loads its next page. 5: the MUV search runs again with its current query.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                RelatedPostHostFragment fragment = (RelatedPostHostFragment) target;
                // The saver takes the bundle reference that the fragment holds at the moment of
                // the click.
                RelatedPostHostFragment.PostBundleSaver saver =
                        new RelatedPostHostFragment.PostBundleSaver(fragment, fragment.streamBundle);
                // A new single-thread executor per click keeps the save off the main thread;
                // calling shutdown right after execute still lets the queued task run, and then
                // the thread ends.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    saver.savePostFromBundle();
                    Activity activity = fragment.c0();
                    // The UI follow-up runs only if the activity still exists, has not been
                    // destroyed, and the fragment's G() returns true; otherwise the save stays
                    // silent.
                    if (activity != null && !activity.isDestroyed() && fragment.G()) {
                        // The follow-up is posted to the main thread through runOnUiThread.
                        activity.runOnUiThread(new androidx.activity.l_2(saver, 15));
                    }
                });
                executor.shutdown();
                return;
            }
            case 3:
                ((MavGridFragment) target).reloadPosts();
                return;
            case 4: {
                RelatedPostsFragment fragment = (RelatedPostsFragment) target;
                // A fragment whose view model is not set yet ignores the click.
                if (fragment.viewModel != null) fragment.viewModel.loadMore();
                return;
            }
            case 5: {
                MuvSearchFragment fragment = (MuvSearchFragment) target;
                // Searches again with the query stored on the fragment, through the static method,
                // with the fragment passed in.
                MuvSearchFragment.runSearch(fragment, fragment.searchQuery);
                return;
            }
            default:
        }
    }
}
