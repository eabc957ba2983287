/*
 * One class implements several callback interfaces, and the target and kind given to the
 * constructor decide what each callback does. Each interface method casts target to the type it
 * expects, so an instance must be built with a target that matches the interface it will be handed
 * to. onChanged and invoke also branch on kind. The behaviours cover matching an item against a
 * candidate's name and grouping cursor rows by a long key. They also update the entry pager's
 * subtitle and read state, open a settings dialog, react to list updates in several fragments, and
 * pass Task results into a TaskCompletionSource.
 */
package app.dispatch2;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.q;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.work.Data;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.valtatec.app.R;
import com.valtatec.app.ui.activities.SettingsActivity;
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;
import app.feed3.MediaAdapter;
import app.ui.adapters.TelraLixAdapter;
import app.ui.adapters.PostListAdapter;
import app.ui.youtube.YoutubeListAdapter;
import app.ui.share.OptionsDialogFragment;
import app.ui.mub.ArtistFragment;
import app.ads.rewarded.BaseStreamDetailFragment;
import app.mav.MavStagGridFragment;
import app.mav.RelatedPostsFragment2;
import app.mic.MicListFragment;
import com.valtatec.app.ui.fragments.mic.TelraLixGridFragment;
import app.mic.TelraLixSearchFragment;
import app.related.RelatedMuvFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import ads.AppPreferences;
import ads.HttpClientHelper;
import app.entry.EntryPagerFragment;
import app.entry.ReadStatusTask;
import app.search.YoutubeListFragment;
import app.search.YoutubeSearchFragment;
import app.support.m_2;

public final class DispatchCallback implements m_2.a_2, b2.t_2.f_2, l7.n_2.a_2, Continuation, SuccessContinuation, Preference.d_2, Observer, OnFailureListener {
      /**
       * Each callback method casts this object to its own expected type, so a target of the wrong
       * type throws ClassCastException when that method is called.
       */
      public final Object target;
      /**
       * Chooses the branch in onChanged and invoke; every other method ignores it.
       */
      public final int kind;

    /**
     * Returns 1 when two checks hold: the candidate's b equals either the item's l or the value
     * b2.t_2.b derives from the item, and candidate.c(item, false) is true. Otherwise returns 0.
     */
    @Override
    public final int a(Object o) {
        m1.u_2 item = (m1.u_2) target;
        b2.o_2 candidate = (b2.o_2) o;
        Pattern pattern = b2.t_2.a_5;
        // getClass() dereferences the candidate, so a null argument throws NullPointerException
        // before any comparison.
        candidate.getClass();
        final String key = item.l;
        final String name = candidate.b;
        // The name checks come first and short-circuit, so c is called only after one name
        // matches; a null name throws NullPointerException.
        return (name.equals(key) || name.equals(b2.t_2.b(item))) && candidate.c(item, false) ? 1 : 0;
    }

    /**
     * Groups each remaining cursor row under the long in column 0 and builds the stored element
     * from columns 1 and 2. For rows (5,a,b), (5,c,d) and (7,e,f), key 5 gets two elements and key
     * 7 gets one. It always returns null because the result is written into the target map.
     */
    @Override
    public final Object apply(Object o) {
        Map groups = (Map) target;
        Cursor cursor = (Cursor) o;
        b7.b_2 logger = l7.n_2.f;
        // moveToNext starts from the cursor's current position, so rows passed before this call
        // are skipped, and the cursor ends up after its last row.
        while (cursor.moveToNext()) {
            long l = cursor.getLong(0);
            Set set = (Set) groups.get(l);
            // The first row seen for a key creates that key's HashSet; later rows with the same
            // key add to the existing set.
            if (set == null) {
                set = new HashSet<>();
                groups.put(l, set);
            }
            set.add(new l7.n_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /**
     * Runs when the pager shows a new entry. It sets the action bar subtitle to a page counter,
     * marks the entry read on a background thread, and saves the position for the current category
     * or feed. position is zero-based and must be a valid index into the adapter's entryIds.
     */
    public final void updatePage(int position, int count) {
        EntryPagerFragment fragment = (EntryPagerFragment) target;
        int defaultIndex = EntryPagerFragment.DEFAULT_INDEX;
        EntryDetailsActivity activity = (EntryDetailsActivity) fragment.c0();
        if (activity.actionBar != null) {
            // Converts the zero-based position to a one-based page, so position 0 with count 10
            // shows 1/10.
            int page = position + 1;
            // A negative position or a count of zero or less leaves the subtitle unchanged, but
            // the read-state and position steps below still run.
            if (page > 0 && count > 0) {
                boolean rtl = false;
                // If reading the boolean resource throws, rtl stays false and the page is written
                // first.
                try {
                    rtl = activity.getResources().getBoolean(R.bool.is_right_to_left);
                } catch (Exception ignored) {
                }
                // The page indicator is mirrored for right-to-left layouts
                try {
                    // In right-to-left mode the count is written first, so page 3 of 10 is
                    // formatted as 10/3.
                    if (rtl)
                        activity.subTitle = String.format(Locale.getDefault(), "%d%s%d", count, "/", page);
                    else
                        activity.subTitle = String.format(Locale.getDefault(), "%d%s%d", page, "/", count);
                }
                catch (Exception e) {
                    // If formatting with the default locale throws, US-locale formatting with the
                    // page first is used instead.
                    activity.subTitle = String.format(Locale.US, "%d%s%d", page, "/", count);
                }
                // The text is stored on the activity before it is set on the action bar, so the
                // activity keeps the latest subtitle.
                activity.actionBar.s(activity.subTitle);
            }
        }
        EntryPagerFragment.EntryPagerAdapter adapter = fragment.pagerAdapter;
        if (adapter != null) {
            // An out-of-range position throws ArrayIndexOutOfBoundsException here, before any
            // read-state or preference work.
            final int entryId = adapter.entryIds[position];
            EntryDetailsActivity detailsActivity = (EntryDetailsActivity) fragment.c0();
            if (detailsActivity.adHelper != null) {
                // This runs only when the activity has an ad helper; the entry id, the constant 3
                // and the activity go to a task on the helper's background executor.
                i0.h_2 task = new i0.h_2(entryId, 3, detailsActivity);
                detailsActivity.adHelper.backgroundExecutor.execute(task);
            }
            Context applicationContext = fragment.c0().getApplicationContext();
            // A new single-thread executor runs ReadStatusTask off the calling thread; calling
            // shutdown() right after still lets the submitted task finish.
            final ExecutorService mDiskIO = Executors.newSingleThreadExecutor();
            Executors.newFixedThreadPool(3);
            new Handler(Looper.getMainLooper());
            mDiskIO.execute(new ReadStatusTask(applicationContext, entryId));
            mDiskIO.shutdown();
        }
        // A positive catId saves the position per category; a catId of zero or less saves it under
        // feedId instead.
        if (fragment.catId > 0)
            AppPreferences.setCurrentListPositionCat(fragment.c0(), fragment.catId, position);
        else
            AppPreferences.setCurrentListPositionFeed(fragment.c0(), fragment.feedId, position);
    }

    /**
     * Handles a preference click by showing an OptionsDialogFragment created with true, passing
     * the fragment's u() result and the tag legalDocsFragment.
     */
    @Override
    public final void c(Preference preference) {
        q fragment = (SettingsActivity.SettingsFragment) target;
        int level = SettingsActivity.SettingsFragment.DEFAULT_LEVEL;
        fragment.getClass();
        final OptionsDialogFragment dialog = OptionsDialogFragment.newInstance(true);
        dialog.t0(fragment.u(), "legalDocsFragment");
    }

    /**
     * Handles each value by kind. Kinds 10, 12, 13 and 18 receive a paged list for an adapter's
     * differ, and kinds 9, 15, 16 and 17 use only the first element of a list to switch loading
     * state. Kinds 11 and 14 also read flags from that element's output Data, and any other kind
     * drives the YouTube search fragment's load-more bar.
     */
    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 18:
                YoutubeListFragment youtubeListFragment = (YoutubeListFragment) target;
                s3.f0_2 pagedList = (s3.f0_2) o;
                int startPosition = YoutubeListFragment.START_POSITION;
                // A null paged list is ignored; a non-null list reaches the differ only if the
                // adapter already exists, so lists that arrive earlier are dropped.
                if (pagedList == null)
                    youtubeListFragment.getClass();
                else {
                    YoutubeListAdapter youtubeAdapter = youtubeListFragment.adapter;
                    if (youtubeAdapter != null)
                        youtubeAdapter.differ.e(pagedList);
                }
                break;
            case 17:
                // Only the first element counts. A null or empty list changes nothing, b.a()
                // returning false calls onLoadingStarted, and true calls onLoadingFinished.
                BaseStreamDetailFragment streamFragment = (RelatedMuvFragment) target;
                List list = (List) o;
                int index = RelatedMuvFragment.DEFAULT_FLAG;
                streamFragment.getClass();
                if (list != null && !list.isEmpty()) {
                    t4.m_2 info = (t4.m_2) list.get(0);
                    boolean finished = info.b.a();
                    if (!finished)
                        streamFragment.onLoadingStarted();
                    else
                        streamFragment.onLoadingFinished();
                }
                break;
            case 16:
                // Uses the same first-element rule as kind 17, applied to this related-posts
                // fragment.
                BaseStreamDetailFragment artistListFragment = (app.ui.mub.RelatedPostsFragment) target;
                List list2 = (List) o;
                int defaultPosition = app.ui.mub.RelatedPostsFragment.DEFAULT_POSITION;
                artistListFragment.getClass();
                if (list2 != null && !list2.isEmpty()) {
                    t4.m_2 info = (t4.m_2) list2.get(0);
                    boolean finished = info.b.a();
                    if (!finished)
                        artistListFragment.onLoadingStarted();
                    else
                        artistListFragment.onLoadingFinished();
                }
                break;
            case 15:
                // Uses the same first-element rule, applied to the artist fragment.
                BaseStreamDetailFragment artistFragment = (ArtistFragment) target;
                List list3 = (List) o;
                int artistIndex = ArtistFragment.DEFAULT_INDEX;
                artistFragment.getClass();
                if (list3 != null && !list3.isEmpty()) {
                    t4.m_2 info = (t4.m_2) list3.get(0);
                    boolean finished = info.b.a();
                    if (!finished)
                        artistFragment.onLoadingStarted();
                    else
                        artistFragment.onLoadingFinished();
                }
                break;
            case 14:
                TelraLixSearchFragment searchFragment = (TelraLixSearchFragment) target;
                List list4 = (List) o;
                int searchStart = TelraLixSearchFragment.START_POSITION;
                searchFragment.getClass();
                if (list4 != null && !list4.isEmpty()) {
                    final t4.m_2 info = (t4.m_2) list4.get(0);
                    boolean finished = info.b.a();
                    final Data outputData = info.c;
                    // Both flags default to false when the key is missing from the output Data.
                    boolean noResults = outputData.getBoolean("no_results_found", false);
                    boolean failed = outputData.getBoolean("is_has_failed", false);
                    // notFoundView is used without a null check in both branches, so it must exist
                    // whenever this kind receives a non-empty list.
                    if (!finished)
                    {
                        searchFragment.notFoundView.setVisibility(View.GONE);
                        if (searchFragment.progressBar != null)
                            searchFragment.progressBar.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        if (searchFragment.progressBar != null)
                            searchFragment.progressBar.setVisibility(View.GONE);
                        // When neither flag is set, a finished search only hides the progress bar
                        // and leaves the not-found view as it was.
                        if (noResults || failed)
                        {
                            searchFragment.notFoundView.setVisibility(View.VISIBLE);
                            TextView message = searchFragment.notFoundView.findViewById(R.id.msg_1);
                            TextView hint = searchFragment.notFoundView.findViewById(R.id.msg_2);
                            Button retryButton = searchFragment.notFoundView.findViewById(R.id.retrySearchButton);
                            // failed outranks noResults: the hint is hidden, retry is shown, and
                            // the message shows the no-connection text when the network check
                            // fails and the generic error otherwise.
                            if (failed) {
                                hint.setVisibility(View.INVISIBLE);
                                retryButton.setVisibility(View.VISIBLE);
                                if (!HttpClientHelper.isNetworkAvailable(searchFragment.e0()))
                                    message.setText(searchFragment.B(R.string.error_msg_not_network_connection));
                                else
                                    message.setText(searchFragment.B(R.string.error));
                            } else {
                                // In the plain no-results case both texts are set, the hint is
                                // shown and retry is hidden, which undoes any earlier failure
                                // layout.
                                message.setText(searchFragment.B(R.string.search_no_results));
                                hint.setText(searchFragment.B(R.string.search_try_different_keywords));
                                hint.setVisibility(View.VISIBLE);
                                retryButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            case 13:
                // Paged-list handling matches kind 18 but feeds this grid's adapter.
                TelraLixGridFragment micGridFragment = (TelraLixGridFragment) target;
                s3.f0_2 pagedList2 = (s3.f0_2) o;
                int gridStart = TelraLixGridFragment.START_POSITION;
                if (pagedList2 == null)
                    micGridFragment.getClass();
                else {
                    TelraLixAdapter telraLixAdapter = micGridFragment.adapter;
                    if (telraLixAdapter != null)
                        telraLixAdapter.differ.e(pagedList2);
                }
                break;
            case 12:
                // Paged-list handling matches kind 18 but feeds the post list adapter.
                MicListFragment micListFragment = (MicListFragment) target;
                s3.f0_2 pagedList3 = (s3.f0_2) o;
                int flag = MicListFragment.displayType;
                if (pagedList3 == null) {
                    micListFragment.getClass();
                } else {
                    PostListAdapter postListAdapter = micListFragment.adapter;
                    if (postListAdapter != null)
                        postListAdapter.differ.e(pagedList3);
                }
                break;
            case 11:
                MavStagGridFragment gridFragment = (MavStagGridFragment) target;
                List list5 = (List) o;
                int none = MavStagGridFragment.NONE;
                gridFragment.getClass();
                if (list5 != null && !list5.isEmpty()) {
                    final t4.m_2 info = (t4.m_2) list5.get(0);
                    boolean finished = info.b.a();
                    boolean failed = info.c.getBoolean("is_has_failed", false);
                    // While unfinished, a runnable is posted to the swipe-refresh view after 150
                    // ms, but only when its c field is false; the error view is hidden as well.
                    if (!finished) {
                        if (gridFragment.swipeRefresh != null && !gridFragment.swipeRefresh.c)
                            gridFragment.swipeRefresh.postOnAnimationDelayed(new b2.g(gridFragment, 16), 150L);
                        if (gridFragment.recyclerView != null)
                            gridFragment.recyclerView.hideErrorView();
                    } else {
                        // Once finished, a different runnable is posted after 250 ms, and the
                        // error view's state follows the is_has_failed flag.
                        if (gridFragment.swipeRefresh != null)
                            gridFragment.swipeRefresh.postOnAnimationDelayed(new androidx.activity.g(gridFragment, 14), 250L);
                        if (gridFragment.recyclerView != null) {
                            if (failed) {
                                // hasError is set, and the loading and empty views are hidden
                                // before the error view is shown.
                                gridFragment.recyclerView.hasError = true;
                                gridFragment.recyclerView.hideLoadingView();
                                gridFragment.recyclerView.hideEmptyView();
                                gridFragment.recyclerView.showErrorView();
                                if (gridFragment.errorView != null) {
                                    TextView errorText = gridFragment.errorView.findViewById(R.id.error_msg);
                                    // The error text is chosen when the failure is shown: the
                                    // no-connection text if the network check fails, otherwise the
                                    // generic error.
                                    if (!HttpClientHelper.isNetworkAvailable(gridFragment.e0()))
                                        errorText.setText(gridFragment.B(R.string.error_msg_not_network_connection));
                                    else
                                        errorText.setText(gridFragment.B(R.string.error));
                                }
                            } else
                                gridFragment.recyclerView.hideErrorView();
                        }
                    }
                }
                break;
            case 10:
                // Paged-list handling matches kind 18 but feeds the related posts media adapter.
                RelatedPostsFragment2 relatedFragment2 = (RelatedPostsFragment2) target;
                s3.f0_2 pagedList4 = (s3.f0_2) o;
                int relatedPosition = RelatedPostsFragment2.DEFAULT_INDEX;
                if (pagedList4 == null)
                    relatedFragment2.getClass();
                else {
                    MediaAdapter mediaAdapter = relatedFragment2.postsAdapter;
                    if (mediaAdapter != null)
                        mediaAdapter.differ.e(pagedList4);
                }
                break;
            case 9:
                // Uses the same first-element rule, applied to this related-posts fragment.
                BaseStreamDetailFragment relatedFragment = (app.mav.RelatedPostsFragment) target;
                List list6 = (List) o;
                int requestCode = app.mav.RelatedPostsFragment.REQUEST_CODE;
                relatedFragment.getClass();
                if (list6 != null && !list6.isEmpty()) {
                    t4.m_2 info = (t4.m_2) list6.get(0);
                    boolean finished = info.b.a();
                    if (!finished)
                        relatedFragment.onLoadingStarted();
                    else
                        relatedFragment.onLoadingFinished();
                }
                break;
            // Every kind not listed above, including 0 to 8, lands here, so such a kind paired
            // with a different target throws ClassCastException.
            default:
                YoutubeSearchFragment youtubeSearchFragment = (YoutubeSearchFragment) target;
                List list7 = (List) o;
                int initialState = YoutubeSearchFragment.INITIAL_STATE;
                youtubeSearchFragment.getClass();
                if (list7 != null && !list7.isEmpty()) {
                    t4.m_2 info = (t4.m_2) list7.get(0);
                    boolean finished = info.b.a();
                    // The bar is shown only while unfinished and hidden once finished; if it is
                    // missing, nothing changes.
                    if (!finished && youtubeSearchFragment.loadMoreBar != null)
                        youtubeSearchFragment.loadMoreBar.setVisibility(View.VISIBLE);
                    else if (youtubeSearchFragment.loadMoreBar != null)
                        youtubeSearchFragment.loadMoreBar.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Passes something from target to the received object, chosen by kind. Kind 0 passes the
     * source's M to n0, kind 1 passes the event to d, and every other kind passes the payload to
     * y0 on a u1.b_2.
     */
    @Override
    public final void invoke(Object o) {
        switch (kind) {
            // default appears first but matches only kinds other than 0 and 1, because case order
            // in a switch does not affect matching.
            default: {
                u1.b_2.a_2 payload = (u1.b_2.a_2) target;
                ((u1.b_2) o).y0(payload);
            } break;
            case 1: {
                o1.b_2 event = (o1.b_2) target;
                ((m1.j0_2.c_2) o).d(event);
            } break;
            case 0: {
                t1.h0_2 source = (t1.h0_2) target;
                ((m1.j0_2.c_2) o).n0(source.M);
            } break;
        }
    }

    /**
     * Any failure marks the remote config fetch as complete, with target cast to the Context; the
     * exception is not read.
     */
    @Override
    public final void onFailure(final Exception exception) {
        AppPreferences.setRemoteConfigFetchComplete((Context) target, true);
    }

    /**
     * Copies a finished task's outcome into the target source: its result on success, or its
     * exception when one exists. The try-set calls leave an already completed source unchanged
     * instead of throwing. A cancelled task has no exception, so it leaves the source untouched.
     * Always returns null.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) target;
        final ExecutorService executor = sa.j0_2.a;
        if (task.isSuccessful()) {
            completionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            completionSource.trySetException(task.getException());
        }
        return null;
    }

    /**
     * Ignores the incoming value and returns an already completed Task that holds the target
     * response.
     */
    @Override
    public final Task then(Object o) {
        com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2) target;
        vb.f_2 result = (vb.f_2) o;
        final int[] codes = com.google.firebase.remoteconfig.internal.b_2.j;
        return Tasks.forResult(response);
    }

    /**
     * Stores both values as given; nothing checks that the kind suits the target type, so callers
     * must pair them correctly.
     */
    public DispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
