/*
 * Detail sheet for a single post, built from a bundle produced by ArtistFragment.toBundle. After
 * its view is set up, it wires a favorite click action and starts LoadRelatedTask, which hands h_2
 * work to a one-thread background executor. SaveMubTask toggles the post's row in the local
 * database, keyed by post_id, and then rewrites the has_saved_mub preference from the remaining
 * rows. Both tasks hold the fragment through a WeakReference and do nothing once it is gone, when
 * G() is false or when m is set.
 */
package app.ui.mub;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.h_2;
import androidx.preference.e_2;

import app.ads.rewarded.VideoDetailSheet;
import app.data.DataProvider;
import app.player.listeners.DialogClickAction;
import model.PostDao;

import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RelatedFragmentBase extends VideoDetailSheet {

    public static final int DEFAULT_INDEX2 = 0;


    /**
     * The bundle is handed to i0 on a new instance; ArtistFragment.onItemContextMenu creates
     * sheets this way.
     */
    public static RelatedFragmentBase newInstance(Bundle bundle) {
        RelatedFragmentBase fragment = new RelatedFragmentBase();
        fragment.i0(bundle);
        return fragment;
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        // The superclass call runs first so that favoriteButton and streamBundle exist before they
        // are used.
        super.Z(savedInstanceState, view);

        // Favorite Add Click Action
        favoriteButton.setOnClickListener(new DialogClickAction(this, 8));

        // run is called on the current thread; only the h_2 work moves to the background thread.
        new LoadRelatedTask(this, streamBundle).run();
    }


    public static final class LoadRelatedTask {

        /**
         * get() returns null once the fragment has been collected, which run checks before doing
         * any work.
         */
        public final WeakReference<RelatedFragmentBase> fragmentRef;
        public final Bundle args;

        public LoadRelatedTask(RelatedFragmentBase fragment, Bundle args) {
            fragmentRef = new WeakReference<>(fragment);
            this.args = args;
        }

        public final void run() {
            try {
               RelatedFragmentBase fragment = fragmentRef.get();

                // Returns early when the fragment is gone, when G() is false or when m is set;
                // each run call repeats this check.
                if (fragment == null
                        || !fragment.G()
                        || fragment.m) return;

                // A new single-thread executor is created on every run; calling shutdown right
                // after execute lets the submitted task finish and then ends the thread.
                ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

                Executor networkExecutor = Executors.newFixedThreadPool(3);
                Handler mainThreadHandler = new Handler(Looper.getMainLooper());

                backgroundExecutor.execute(new h_2(this, 12, fragment));
                backgroundExecutor.shutdown();
            } catch (Exception _ex) {
            }
        }

    }

    public static final class SaveMubTask {

        public final WeakReference<RelatedFragmentBase> fragmentRef;
        public final Bundle args;

        public SaveMubTask(RelatedFragmentBase fragment, Bundle args) {
            fragmentRef = new WeakReference<>(fragment);
            this.args = args;
        }

        /**
         * Works in two phases. Any failure while looking up the fragment, context, data provider
         * or existing record returns without changes. Any failure while toggling the database or
         * writing the preference is swallowed.
         */
        public final void run() {
            Context context;
            DataProvider dataProvider;
            Bundle bundle;
            String md5;
            PostDao existingMub;
            try {
                RelatedFragmentBase fragment = fragmentRef.get();
                if (fragment == null
                        || !fragment.G()
                        || fragment.m) return;

                // Get application context safely
                context = fragment.e0().getApplicationContext();
                // The cast requires the application context to be a MyApplication.
                dataProvider = ((MyApplication) context).getDataProvider();

                bundle = args;
                md5 = bundle.getString("post_id");
                // A non-null result means the post is already saved, so it is deleted; otherwise
                // it is inserted. Tapping twice therefore saves the post and then removes it.
                existingMub = (PostDao) dataProvider.findByCode(md5);
            } catch (Exception _ex) {
                return;
            }
            // The data provider's delegate is cast to AppDatabase, and every later table call goes
            // through that cast.
            Object delegate = dataProvider.delegate;
            try {
                AppDatabase db = (AppDatabase) delegate;

                // Toggle MUB item in local database
                if (existingMub != null) {
                    // Delete from local database
                    db.mubDao().deleteById(md5);
                } else {
                    // Create new entry
                    PostDao mubItem = new PostDao();
                    mubItem.postId = md5;
                    mubItem.module = bundle.getString("m_module", "");
                    mubItem.player = bundle.getString("m_module_player", "");
                    mubItem.title = bundle.getString("title", "");
                    mubItem.duration = bundle.getString("duration", "");
                    mubItem.date = bundle.getString("date", "");
                    // A missing date_millis key reads as 0.
                    mubItem.dateMillis = bundle.getLong("date_millis");
                    mubItem.content = bundle.getString("content", "");
                    // Unlike the other strings, format has no "" default, so a missing key stores
                    // null.
                    mubItem.format = bundle.getString("format");
                    mubItem.poster = bundle.getString("poster", "");
                    mubItem.thumb = bundle.getString("thumb", "");
                    mubItem.thumbFull = bundle.getString("thumbFull", "");
                    mubItem.streamData = bundle.getString("stream_data", "");
                    mubItem.url = bundle.getString("b_url", "");
                    mubItem.categories = bundle.getString("b_categories", "");
                    mubItem.tags = bundle.getString("b_tags", "");
                    mubItem.badge1 = bundle.getString("badge1", "");
                    mubItem.badge2 = bundle.getString("badge2", "");
                    mubItem.badge3 = bundle.getString("badge3", "");
                    // The timestamp records when the post was saved, not the post's own date.
                    mubItem.timestamp = System.currentTimeMillis();

                    db.mubDao().insert(mubItem);
                }

                // Update the saved-items preference flag
                List<?> allMub = db.mubDao().getAll();
                boolean hasSavedItems = allMub != null && !allMub.isEmpty();

                // The write goes to the preferences file named by e_2.a(context); apply commits in
                // memory at once and writes to disk asynchronously.
                context.getSharedPreferences(e_2.a(context), Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("has_saved_mub", hasSavedItems)
                        .apply();
            } catch (Exception _ex) {
            }
        }


    }
}
