/*
 * Runs one of two dozen small jobs, chosen by an integer kind, so that a single Runnable type can
 * be handed to executors, handlers or runOnUiThread. The constructor stores a receiver, a kind and
 * a payload. run() switches on kind, casts the receiver and payload to the types that branch
 * expects, and does that branch's work. Several branches do database or network work, then post a
 * follow-up TaskRunnable or other Runnable to an activity's UI thread, after checking that the
 * activity or fragment is still alive. Any kind without its own case falls to the default branch.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.streaming.Server;
import com.valtatec.app.model.streaming.StreamData;
import com.valtatec.app.ui.activities.modules.mic.MicPlayerExoActivity;
import com.valtatec.app.ui.activities.modules.muv.MuvPlayerExoActivity;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;

import e2.u_2;

import e7.w_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import app.bridge.u0_2;

import na.g$a;

import app.dispatch2.a1;
import app.dispatch2.c1_2;
import app.dispatch2.k_2;

import app.data.DataProvider;

import entries.Category;
import app.data.entries.ExtendedRecord;

import app.entry.EntryDetailFragment;
import app.entry.EntryGridFragment;
import app.entry.EntryListFragment;
import app.entry.EntryListFragment2;
import app.entry.TabHostFragment;
import app.entry.TabTitleBinder;

import model.PlaylistRecord;

import app.mav.MavTabsFragment;
import app.mav.TabSetupTask;

import app.mic.TelraLixFragment;

import app.ui.mub.RelatedFragmentBase;

import app.ui.share.DummyFragment;

import app.model.PostRecordB;

import app.related.RelatedMuvFragmentHost;

import dd.SavedPost;

import app.search.MavListFragment;

import app.tasks.TaskRunnable;

import ads.AppExecutors;
import ads.AppPreferences;
import util.RemoteConfig;

import video.VideoEntity;

import app.webplayer.BasePlayerActivity;
import app.webplayer.PlayerActivity;

/**
 * All three fields are final and set only in the constructor, and nothing in run() changes them.
 */
public final class TaskRunner implements Runnable {

    /**
     * Picks the branch in run(). Values 0 to 23 each have a case, and every other value reaches
     * the default branch.
     */
    private final int         kind;
    /**
     * The receiver and payload must have the types that the chosen kind casts them to. A mismatch
     * raises ClassCastException at the cast, and branches whose cast sits inside a try that
     * catches Exception swallow it.
     */
    private final Object      receiver;
    private final Object      payload;

    /**
     * The arguments come in the order receiver, kind, payload, which differs from the field order.
     */
    public TaskRunner(Object receiver, int kind, Object payload) {
        this.kind     = kind;
        this.receiver = receiver;
        this.payload  = payload;
    }

    @Override
    public final void run() {
        switch (kind) {

            // The finally block makes a() on the receiver run even when the runnable throws, and
            // that exception still leaves run() afterwards.
            case 0:
                androidx.appcompat.app.j_2.a_2 aVar = (androidx.appcompat.app.j_2.a_2) receiver;
                Runnable runnable0 = (Runnable) payload;
                try {
                    runnable0.run();
                } finally {
                    aVar.a();
                }
                break;

            // This branch never reads the receiver. It calls p(d, e) on the payload's field a, and
            // the finally block calls b(true) whether or not p throws.
            case 1:
                c1_2 pk1 = (c1_2) payload;
                try {
                    synchronized (pk1) {
                    }
                    try {
                        pk1.a.p(pk1.d, pk1.e);
                    } finally {
                        pk1.b(true);
                    }
                } catch (k_2 exoPlaybackException) {
                    p1.n_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exoPlaybackException);
                    throw new RuntimeException(exoPlaybackException);
                }
                break;

            case 2:
                // Unpacks the pair and passes its Integer first and its second value to E on h of
                // the receiver's enclosing instance.
                a1.a_2 taskRunnable = (a1.a_2) receiver;
                Pair<Integer, u_2.b_2> pair = (Pair<Integer, u_2.b_2>) payload;
                taskRunnable.this$0.h.E(pair.first, pair.second);
                break;

            case 3:
                // Passes the payload exception to m on the receiver's field b.
                v1.g.a_2 googleTask = (v1.g.a_2) receiver;
                Exception exception = ((Exception) payload);
                googleTask.b.m(exception);
                break;

            case 4:
                // The payload fragment's i0 receives the receiver's a and b fields as arguments.
                y1.e_2.a_2 muvSearchQueryTask = (y1.e_2.a_2) receiver;
                y1.e_2 fragment = (y1.e_2) payload;
                fragment.i0(muvSearchQueryTask.a, muvSearchQueryTask.b);
                break;

            case 5:
                // Forwards the payload to f on the receiver's field b.
                l2.n_2.a_2 metadataChangeSetImpl$1 = (l2.n_2.a_2) receiver;
                u0_2 u0 = (u0_2) payload;
                metadataChangeSetImpl$1.b.f(u0);
                break;

            case 6:
                // Runs the callable on the current thread. h gets the returned value. If call() or
                // h throws an Exception, i gets that exception.
                Callable callable = (Callable<?>) receiver;
                na.g.b_2 listener = (na.g.b_2) payload;
                try {
                    Object call = callable.call();
                    ((g$a) listener).this$0.h(call);
                } catch (Exception e) {
                    ((g$a) listener).this$0.i(e);
                }
                break;

            case 7:
                // Sends the queued report with the highest priority, then releases the waiting thread
                ya.c_2 hit20alarm = (ya.c_2) receiver;
                // The latch is counted down after the try, so a waiting thread is released after a
                // send, after the warning path, and after an SQLException, which is caught for
                // that reason.
                CountDownLatch latch = (CountDownLatch) payload;
                try {
                    b7.f_2<ua.b0_2> transport = hit20alarm.h;
                    b7.d_2 priority = b7.d_2.HIGHEST;
                    // Only an e7.u_2 transport is looked up for its context at HIGHEST priority.
                    // Any other transport only produces a warning, and only when the tag is
                    // loggable at level 5, which is Log.WARN.
                    if (transport instanceof e7.u_2) {
                        e7.j_2 transportContext = ((e7.u_2) transport).a.e(priority);
                        w_2.a().d.a(transportContext, 1);
                    } else {
                        String tag = i7.a_2.c("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException e2) {
                }
                latch.countDown();
                break;

            case 8:
                // Completes the TaskCompletionSource with the return value of a(), or with the
                // Exception a() throws, so listeners on its task see one of the two.
                rb.n_2 fcmService1 = (rb.n_2) receiver;
                TaskCompletionSource voidTask = (TaskCompletionSource) payload;
                try {
                    voidTask.setResult(fcmService1.a());
                } catch (Exception e2) {
                    voidTask.setException(e2);
                }
                break;

            case 9:
                // Delegates to the static c with the native ad as receiver and its AdInfo as
                // payload.
                LevelPlayNativeAd.c((LevelPlayNativeAd) receiver, (AdInfo) payload);
                break;

            case 10:
                // Builds the database with the given executors and then installs it through
                // initialize. If building throws, the exception is caught and initialize is not
                // called.
                Context applicationContext = (Context) receiver;
                AppExecutors appExecutors = (AppExecutors) payload;
                try {
                    AppDatabase.initialize(applicationContext, AppDatabase.buildDatabase(applicationContext, appExecutors));
                } catch (Exception e3) {
                }
                break;

            case 11:
                // The key is passed unchanged to loadBanner. A destroyed or finishing activity
                // returns before loading.
                BasePlayerActivity videoPlayer = (BasePlayerActivity) receiver;
                String key = (String) payload;
                if (videoPlayer.isDestroyed() || videoPlayer.isFinishing()) {
                    return;
                }
                videoPlayer.loadBanner(key);
                break;

            case 12:
                // Fetches the page at url, edits it with selectors taken from the activity, and
                // posts the resulting HTML to the UI thread.
                PlayerActivity playerActivity = (PlayerActivity) receiver;
                String url = (String) payload;

                try {
                    // All four activity strings go through toJsonItems and joinJsonItems.
                    // strHeadRemove, strRemove and strSel are later used as selectors, and strHead
                    // is passed to M.
                    String strHead = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(playerActivity.getHeaderHtml()));
                    String strSel = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(playerActivity.getCssQuery()));
                    String strHeadRemove = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(playerActivity.getHeaderCssRemove()));
                    String strRemove = BasePlayerActivity.joinJsonItems(BasePlayerActivity.toJsonItems(playerActivity.getCssRemove()));

                    // The fetch sits outside the inner tries. If it fails, the outer catch ends
                    // the branch and nothing is posted.
                    hh.f_2 doc = playerActivity.fetchPage(url, playerActivity.getHeaders());
                    // Each edit has its own try, so one failing step does not stop the later ones.
                    try {
                        doc.u0().k0(strHeadRemove).j();
                    } catch (Exception ignore) {
                    }
                    try {
                        doc.u0().M(strHead);
                    } catch (Exception ignore) {
                    }

                    try {
                        doc.r0().k0(strRemove).j();
                    } catch (Exception ignore) {
                    }
                    // Keep only the selected element inside the body, using a temporary wrapper
                    try {
                        hh.h_2 wrap = doc.r0().l0(strSel);
                        if (wrap != null) {
                            doc.r0().M("<div class='bodywrap_x'></div>");
                            wrap.Q(doc.r0().l0("div[class=bodywrap_x]"));
                            try {
                                // This try is nested so that the final step on the wrapper still
                                // runs when this step throws.
                                doc.r0().l0("div[class=bodywrap_x]").n0().j();
                            } catch (Exception ignore) {
                            }
                            doc.r0().l0("div[class=bodywrap_x]").I();
                        }
                    } catch (Exception ignore) {
                    }

                    // The HTML is serialized first, and the activity is checked only after the
                    // fetch and edits, so a page finished after the activity closed is not posted.
                    String html = doc.b0();
                    if (playerActivity.isDestroyed() || playerActivity.isFinishing()) {
                        return;
                    }
                    // The posted runnable receives the activity, the url, the edited HTML and the
                    // value 8.
                    playerActivity.runOnUiThread(new androidx.fragment.app.n_2(playerActivity, url, html, 8));
                } catch (Exception ignore) {
                }
                break;

            case 13:
                // Looks up a playlist record by the post_id extra on this thread, then hands the
                // result to a TaskRunnable of kind 10 on the UI thread, provided the activity is
                // still alive.
                MicPlayerExoActivity micPlayer = (MicPlayerExoActivity) receiver;
                Bundle bundle = (Bundle) payload;

                try {
                    Context applicationContext1 = micPlayer.getApplicationContext();
                    // The application context is cast to MyApplication. If it is another type, the
                    // cast fails inside the try and the branch ends silently.
                    DataProvider dataProvider = ((MyApplication) applicationContext1).getRepository();
                    PlaylistRecord playlistRecord = dataProvider.findByName(bundle.getString("post_id"));
                    if (micPlayer.isDestroyed() || micPlayer.isFinishing()) {
                        return;
                    }
                    micPlayer.runOnUiThread(new TaskRunnable(micPlayer, 10, playlistRecord));
                } catch (Exception e4) {
                }
                break;

            case 14:
                MuvPlayerExoActivity muvPlayer = (MuvPlayerExoActivity) receiver;
                Bundle bundleM = (Bundle) payload;

                try {
                    Context applicationContext2 = muvPlayer.getApplicationContext();
                    DataProvider dataProvider = ((MyApplication) applicationContext2).getRepository();
                    String postId = bundleM.getString("post_id");
                    // Toggles the saved state. If findByTitle finds the post id, that row is
                    // deleted. Otherwise a SavedPost built from the bundle extras is inserted.
                    if (dataProvider.findByTitle(postId) != null) {
                        ((AppDatabase) dataProvider.database).savedMuvDao().deleteById(postId);
                    } else {
                        SavedPost exoMuvPostMb = new SavedPost();
                        exoMuvPostMb.postId = postId;
                        // Missing string extras default to the empty string, except format, which
                        // is read without a default and stays null. A missing date_millis reads as
                        // 0.
                        exoMuvPostMb.module = (bundleM.getString("m_module", ""));
                        exoMuvPostMb.player = (bundleM.getString("m_module_player", ""));
                        exoMuvPostMb.title = (bundleM.getString("title", ""));
                        exoMuvPostMb.date = (bundleM.getString("date", ""));
                        exoMuvPostMb.dateMillis = (bundleM.getLong("date_millis"));
                        exoMuvPostMb.content = (bundleM.getString("content", ""));
                        exoMuvPostMb.format = (bundleM.getString("format"));
                        exoMuvPostMb.poster = (bundleM.getString("poster", ""));
                        exoMuvPostMb.thumb = (bundleM.getString("thumb", ""));
                        exoMuvPostMb.thumbFull = (bundleM.getString("thumbFull", ""));
                        exoMuvPostMb.streamData = (bundleM.getString("stream_data", ""));
                        exoMuvPostMb.url = (bundleM.getString("b_url", ""));
                        exoMuvPostMb.categories = (bundleM.getString("b_categories", ""));
                        exoMuvPostMb.badge1 = (bundleM.getString("badge1", ""));
                        exoMuvPostMb.badge2 = (bundleM.getString("badge2", ""));
                        exoMuvPostMb.badge3 = (bundleM.getString("badge3", ""));
                        exoMuvPostMb.tags = (bundleM.getString("b_tags", ""));
                        // The timestamp records when this save happened, not the post's own date.
                        exoMuvPostMb.timestamp = System.currentTimeMillis();
                        ((AppDatabase) dataProvider.database).savedMuvDao().insert(exoMuvPostMb);
                    }

                    // The flag is recomputed from the whole table after the change rather than
                    // derived from the toggle. Deleting the last saved row therefore writes false.
                    List<?> all = ((AppDatabase) dataProvider.database).savedMuvDao().getAll();
                    boolean hasSavedMuv = (all != null && !all.isEmpty());
                    SharedPreferences sp1 = applicationContext2.getSharedPreferences(androidx.preference.e_2.a(applicationContext2), Context.MODE_PRIVATE);
                    sp1.edit().putBoolean("has_saved_muv", hasSavedMuv).apply();
                    // executeInBackground runs only after the toggle and the preference write
                    // succeed. An exception earlier in the try skips it.
                    muvPlayer.executeInBackground(bundleM);
                } catch (Exception e4) {
                }
                break;

            case 15:
                androidx.fragment.app.q detailFragment = (EntryDetailFragment) receiver;
                // Looks up the stored value for the record's postId, wraps it in a one-element
                // list, and passes that same list first to deleteAll and then to removeAll.
                ExtendedRecord extendedRecord = (ExtendedRecord) payload;

                try {
                    Context context1 = detailFragment.c0().getApplicationContext();
                    DataProvider dataProvider = ((MyApplication) context1).getRepository();
                    List extendedRecords = Collections.singletonList(dataProvider.getValueById(extendedRecord.postId));
                    dataProvider.deleteAll(extendedRecords);
                    dataProvider.removeAll(extendedRecords);
                } catch (Exception e5) {
                }

                break;

            case 16:
                // findCachedEntry runs on this thread. Its result is posted as a TaskRunnable of
                // kind 12 only while the host activity is not destroyed and G() returns true.
                EntryDetailFragment.LinkOpener videoFetcher = (EntryDetailFragment.LinkOpener) receiver;
                androidx.fragment.app.q entryDetailFragment = (EntryDetailFragment) payload;

                try {
                    ExtendedRecord finalVideoUrl = videoFetcher.findCachedEntry();
                    if (entryDetailFragment.c0().isDestroyed() || !entryDetailFragment.G()) {
                        return;
                    }
                    entryDetailFragment.c0().runOnUiThread(new TaskRunnable(videoFetcher, 12, finalVideoUrl));
                } catch (Exception e6) {
                }
                break;

            case 17:
                // Fills a tab pager from a list of categories, working through a fragment that is
                // held only weakly.
                TabHostFragment.FragmentRef tabAsyncTask = (TabHostFragment.FragmentRef) receiver;
                List<Category> list = (List<Category>) payload;

                try {
                    // A cleared reference, a fragment for which G() is false or m is set, or a
                    // null list ends the branch with the pager untouched.
                    TabHostFragment exoFragment = tabAsyncTask.ref.get();
                    if (exoFragment == null || !exoFragment.G() || exoFragment.m || list == null)
                        return;
                    Context context2 = exoFragment.e0();
                    ArrayList<String> mCategoryTitles = new ArrayList<>();
                    TabHostFragment.TabPagerAdapter tabHostFragmentAdapter = new TabHostFragment.TabPagerAdapter(exoFragment);
                    // An empty list still produces one placeholder page with an empty title, so
                    // the pager gets an adapter.
                    if (list.isEmpty()) {
                        tabHostFragmentAdapter.addFragment(new DummyFragment());
                        mCategoryTitles.add("");
                    } else if (ub.d_2.d().c("is_show_feed_categories_tab_layout")) {
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            Category category = list.get(i2);
                            // Example with categories [A, B, C]: page 0 is titled title_all, with
                            // is_category false and is_refresh_category true. Pages 1 and 2 keep
                            // the titles B and C, with is_category true.
                            boolean mIsCategoryFeed = (i2 > 0);
                            String title = (category.title);
                            Bundle bundlex = new Bundle();
                            bundlex.putInt("cat_id", category.id);
                            bundlex.putBoolean("is_category", mIsCategoryFeed);
                            if (i2 == 0) {
                                title = context2.getString(R.string.title_all);
                                bundlex.putBoolean("is_refresh_category", true);
                            }
                            bundlex.putString("cat_title", title);
                            // The layout preference is read on each pass. "layout_type_large" and
                            // "layout_type_grid" share EntryListFragment,
                            // "layout_type_staggered_grid" uses EntryGridFragment, and any other
                            // value, including null, uses EntryListFragment2.
                            String mEntryLayoutType = AppPreferences.getEntryLayoutType(context2);
                            if ("layout_type_large".equals(mEntryLayoutType) || "layout_type_grid".equals(mEntryLayoutType)) {
                                androidx.fragment.app.Fragment jF = new EntryListFragment();
                                jF.i0(bundlex);
                                tabHostFragmentAdapter.addFragment(jF);
                            } else if ("layout_type_staggered_grid".equals(mEntryLayoutType)) {
                                androidx.fragment.app.Fragment jF = new EntryGridFragment();
                                jF.i0(bundlex);
                                tabHostFragmentAdapter.addFragment(jF);
                            } else {
                                androidx.fragment.app.Fragment jF = new EntryListFragment2();
                                jF.i0(bundlex);
                                tabHostFragmentAdapter.addFragment(jF);
                            }
                            mCategoryTitles.add(title);
                        }
                    } else {
                        // get(0) cannot fail here because the empty list was handled above.
                        Category category = list.get(0);
                        Bundle bundlex = new Bundle();
                        bundlex.putInt("cat_id", category.id);
                        bundlex.putBoolean("is_category", false);
                        bundlex.putBoolean("is_refresh_category", true);
                        // The page's cat_title argument is title_all, while the tab label added
                        // below is the category's own title.
                        bundlex.putString("cat_title", context2.getString(R.string.title_all));
                        String mEntryLayoutType = AppPreferences.getEntryLayoutType(context2);
                        if ("layout_type_large".equals(mEntryLayoutType) || "layout_type_grid".equals(mEntryLayoutType)) {
                            androidx.fragment.app.Fragment jF = new EntryListFragment();
                            jF.i0(bundlex);
                            tabHostFragmentAdapter.addFragment(jF);
                        } else if ("layout_type_staggered_grid".equals(mEntryLayoutType)) {
                            androidx.fragment.app.Fragment jF = new EntryGridFragment();
                            jF.i0(bundlex);
                            tabHostFragmentAdapter.addFragment(jF);
                        } else {
                            androidx.fragment.app.Fragment jF = new EntryListFragment2();
                            jF.i0(bundlex);
                            tabHostFragmentAdapter.addFragment(jF);
                        }
                        mCategoryTitles.add(category.title);
                    }
                    // The adapter is set before the tab mediator is attached, so the mediator
                    // builds tabs from the filled pager.
                    exoFragment.viewPager.setAdapter(tabHostFragmentAdapter);
                    if (!mCategoryTitles.isEmpty()) {
                        new com.google.android.material.tabs.d_2(exoFragment.tabLayout, exoFragment.viewPager, new TabTitleBinder(mCategoryTitles, 0)).a();
                    }
                    // The tab strip is shown only when there is more than one tab. The empty case
                    // and the single-category case hide it.
                    if (exoFragment.tabLayout.getTabCount() > 1) {
                        exoFragment.tabLayout.setVisibility(View.VISIBLE);
                    } else {
                        exoFragment.tabLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e5) {
                }

                break;

            case 18:
                DataProvider dataProvider2 = (DataProvider) receiver;
                ExtendedRecord extendedRecord1 = (ExtendedRecord) payload;

                try {
                    List entryById2 = Collections.singletonList(dataProvider2.getValueById(extendedRecord1.postId));
                    dataProvider2.deleteAll(entryById2);
                    dataProvider2.removeAll(entryById2);
                } catch (Exception e5) {
                }

                break;

            case 19:
                // The weak reference in the receiver is used for the query, and the payload
                // fragment is used for the liveness check and the posting.
                MavTabsFragment.WeakTabsRef tabAsyncTask1 = (MavTabsFragment.WeakTabsRef) receiver;
                MavTabsFragment exoFragment = (MavTabsFragment) payload;

                // entities stays null when the weak fragment is gone or fails its checks, or when
                // the query throws. TabSetupTask is still posted with null in those cases.
                ArrayList entities = null;
                try {
                    MavTabsFragment tabsFragment = (MavTabsFragment) tabAsyncTask1.ref.get();
                    if (tabsFragment != null && tabsFragment.G() && !tabsFragment.m) {
                        Context context3 = tabsFragment.e0().getApplicationContext();
                        DataProvider mDataProvider1 = ((MyApplication) context3).getRepository();
                        entities = ((AppDatabase) mDataProvider1.database).mavCategoryDao().getAll();
                    }
                } catch (Exception e5) {
                }
                try {
                    // hasSavedPosts is evaluated before the liveness check, on this thread.
                    boolean mHasSavedPosts1 = MavTabsFragment.hasSavedPosts(exoFragment);
                    if (exoFragment.c0().isDestroyed() || !exoFragment.G()) {
                        return;
                    }
                    exoFragment.c0().runOnUiThread(new TabSetupTask(tabAsyncTask1, entities, (mHasSavedPosts1)));
                } catch (Exception e5) {
                }
                break;

            case 20:
                // Sets the favorite button's icon from the lookup result held by a weakly
                // referenced fragment.
                TelraLixFragment.BackgroundTask task21 = (TelraLixFragment.BackgroundTask) receiver;
                PlaylistRecord result21 = (PlaylistRecord) payload;

                try {
                    TelraLixFragment mFragment32 = task21.fragmentRef.get();
                    if (mFragment32 == null || !mFragment32.G() || mFragment32.m)
                        return;
                    // A non-null record selects the filled favorite icon and null selects the
                    // outline icon. The drawable goes with the white color to g before being set
                    // on favoriteButton.
                    Drawable drawable = result21 != null ?
                            i.a_2.a(mFragment32.e0(), R.drawable.ic_favorite_24dp) :
                            i.a_2.a(mFragment32.e0(), R.drawable.ic_favorite_outline_24dp);
                    if (drawable != null) {
                        Context contextx = mFragment32.e0();
                        k0.a_2.b_2.g(drawable, g0.a_2.c_2.a(contextx, android.R.color.white));
                        mFragment32.favoriteButton.setImageDrawable(drawable);
                    }
                } catch (Exception e5) {
                }
                break;

            case 21:
                // The save runs on this thread first. The follow-up with value 22 is posted only
                // if the activity is not destroyed and G() holds.
                RelatedFragmentBase.SaveMubTask task22 = (RelatedFragmentBase.SaveMubTask) receiver;
                androidx.fragment.app.q relatedFragmentBase = (RelatedFragmentBase) payload;

                try {
                    task22.run();
                    if (relatedFragmentBase.c0().isDestroyed() || !relatedFragmentBase.G()) {
                        return;
                    }
                    relatedFragmentBase.c0().runOnUiThread(new androidx.fragment.app.g(task22, 22));
                } catch (Exception e5) {
                }

                break;

            case 22:
                // Same pattern as the case above: saveMuvPost runs first, then a follow-up with
                // value 23 is posted under the same liveness check.
                RelatedMuvFragmentHost.MuvPostSaveTask mavTitleTextTask = (RelatedMuvFragmentHost.MuvPostSaveTask) receiver;
                androidx.fragment.app.q relatedVideosFragment1 = (RelatedMuvFragmentHost) payload;

                try {
                    mavTitleTextTask.saveMuvPost();
                    if (relatedVideosFragment1.c0().isDestroyed() || !relatedVideosFragment1.G()) {
                        return;
                    }
                    relatedVideosFragment1.c0().runOnUiThread(new androidx.fragment.app.g(mavTitleTextTask, 23));
                } catch (Exception e5) {
                }

                break;

            case 23:
                // Builds a watch-history record for a video entity and inserts it into the history
                // table.
                androidx.fragment.app.q exoFragment1 = (MavListFragment) receiver;
                VideoEntity entity = (VideoEntity) payload;
                try {
                    Context context5 = exoFragment1.e0().getApplicationContext();
                    DataProvider dataProvider3 = ((MyApplication) context5).getRepository();
                    final String YOUTUBE_VIDEO_ID = entity.videoId;
                    String CHANNEL_ID = entity.channelId;
                    final String TITLE = entity.title;
                    String DURATION = entity.duration;
                    // The post url is the short video link with the video id substituted.
                    final String VIDEO_URL = String.format("https://youtu.be/%s", YOUTUBE_VIDEO_ID);
                    final String IFRAME_URL = RemoteConfig.embedUrlFormat();
                    // The embed url comes from a remote format string with the video id filled in.
                    // Locale.US keeps the formatting independent of the device locale.
                    final String EMBED_PLAYER = String.format(Locale.US, IFRAME_URL, YOUTUBE_VIDEO_ID);
                    final boolean TYPE_LIVE = (entity.type == 1);
                    String mEmbedUrl = EMBED_PLAYER;
                    // Only type 1 entries that have a channel id use the live format filled with
                    // the channel id. For example, type 1 with an empty channelId keeps the video
                    // embed url.
                    if (TYPE_LIVE && !TextUtils.isEmpty(CHANNEL_ID)) {
                        final String LIVE_URL = RemoteConfig.liveEmbedUrlFormat();
                        String liveStreamVideoId = String.format(Locale.US, LIVE_URL, CHANNEL_ID);
                        mEmbedUrl = liveStreamVideoId;
                    }
                    StreamData streamData = new StreamData();
                    streamData.title = TITLE;
                    streamData.duration = DURATION;
                    streamData.module = "MAV";
                    streamData.format = "video";
                    // The stream data holds exactly one server, so servers.get(0) below reads back
                    // "YT" as the player.
                    ArrayList<Server> servers = new ArrayList<>();
                    Server server = new Server();
                    server.fbId = "YT";
                    server.title = entity.title;
                    server.player = "YT";
                    server.url = mEmbedUrl;
                    servers.add(server);
                    streamData.servers = servers;
                    com.google.gson.d_2 builder = new com.google.gson.d_2();
                    builder.j = true;
                    // The built Gson instance serializes the stream data, and the JSON is stored
                    // on the post as streamData.
                    String json = builder.a().h(streamData);
                    String player = servers.get(0).player;
                    PostRecordB exoPost = new PostRecordB();
                    exoPost.module = "MAV";
                    exoPost.player = player;
                    exoPost.postId = YOUTUBE_VIDEO_ID;
                    exoPost.title = TITLE;
                    exoPost.duration = DURATION;
                    exoPost.date = entity.date;
                    exoPost.dateMillis = entity.dateMillis;
                    exoPost.format = "video";
                    // thumb and thumbFull both receive the same entity thumbnail.
                    exoPost.thumbFull = exoPost.thumb = entity.thumbnail;
                    exoPost.streamData = json;
                    exoPost.url = VIDEO_URL;
                    exoPost.timestamp = System.currentTimeMillis();
                    ((AppDatabase) dataProvider3.database).historyDao().insert(exoPost);
                } catch (Exception e5) {
                }
                break;

            default:
                // Kinds outside 0 to 23 land here. The receiver must be an
                // AppBackgroundAwareHandler and the payload a Runnable, both passed to the static
                // a.
                AppBackgroundAwareHandler.a((AppBackgroundAwareHandler) receiver, (Runnable) payload);
                break;
        }
    }

}
