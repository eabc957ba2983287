/*
 * A bottom sheet built on VideoDetailSheet. Once its view exists, it wires favoriteButton and
 * starts a background task through BackgroundTaskStarter. PostBundleSaver toggles a saved post: if
 * a row with the bundle's post_id exists it is deleted, otherwise a record is built from the
 * bundle keys and inserted. Then whether any saved post remains is written to shared preferences.
 * Both helper classes hold the fragment only through a WeakReference and return early when it is
 * gone or fails the G()/m check. Both also swallow every exception.
 */
package app.mav;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.z0_2;
import androidx.preference.e_2;

import app.ads.rewarded.VideoDetailSheet;
import app.data.DataProvider;
import app.listeners.RetryClickListener;
import app.model.PostRecordD;

import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RelatedPostHostFragment extends VideoDetailSheet {

    public static final int DEFAULT_CODE = 0;

    /**
     * Object instance of the class.
     *
     * @param args Bundle of arguments
     * @return RelatedPostHostFragment
     */
    public static RelatedPostHostFragment newInstance(Bundle args) {
        RelatedPostHostFragment frag = new RelatedPostHostFragment();
        frag.i0(args);
        return frag;
    }

    /**
     * Called when view info created.
     *
     * @param savedInstanceState  The saved instance state
     * @param view The view info
     */
    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);

        favoriteButton.setOnClickListener(new RetryClickListener(this, 2));
        // The task receives streamBundle as its arguments, not the bundle given to newInstance.
        new BackgroundTaskStarter(this, streamBundle).start();
    }

    /**
     * Starts a background task for the fragment.
     */
    public static final class BackgroundTaskStarter {

        /**
         * The weak fragment.
         */
        public final WeakReference<RelatedPostHostFragment> fragmentRef;
        /**
         * The args.
         */
        public final Bundle args;

        /**
         * Constructs the object instance.
         *
         * @param frag   Fragment parent
         * @param bundle Bundle arguments from host
         */
        public BackgroundTaskStarter(RelatedPostHostFragment frag, Bundle bundle) {
            // A weak reference lets the fragment be collected while work is pending, so get() may
            // return null and every use checks it first.
            fragmentRef = new WeakReference<>(frag);
            args = bundle;
        }

        /**
         * Start new thread.
         */
        public void start() {
            try {
                RelatedPostHostFragment fragment = fragmentRef.get();
                // Returns without starting anything when the fragment has been collected, when G()
                // is false or when m is set.
                if (fragment == null || !fragment.G() || fragment.m) {
                    return;
                }

                // A single-thread executor runs the one submitted task off the calling thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Executors.newFixedThreadPool(3);
                Handler handler = new Handler(Looper.getMainLooper());
                executor.execute(new z0_2(this, 18, fragment));
                // shutdown lets the already submitted task finish but accepts no new work, so the
                // thread ends once the task completes.
                executor.shutdown();

            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Saves the post from the bundle, or removes it when it is already saved.
     */
    public static final class PostBundleSaver {

        public final WeakReference<RelatedPostHostFragment> fragmentRef;

        public final Bundle args;

        public PostBundleSaver(RelatedPostHostFragment fragment, Bundle bundle) {
            fragmentRef = new WeakReference<>(fragment);
            args = bundle;
        }

        public void savePostFromBundle() {
            try {
                RelatedPostHostFragment fragment = fragmentRef.get();
                if (fragment == null || !fragment.G() || fragment.m) {
                    return;
                }

                Context context = fragment.e0().getApplicationContext();
                DataProvider dataProvider = ((MyApplication) context).getDataProvider();

                // The same key RelatedPostsFragment.toBundle writes; it is null if the bundle
                // lacks it.
                String key = args.getString("post_id");
                model.SavedPost metaData = dataProvider.findFirst(key);

                AppDatabase db = (AppDatabase) dataProvider.delegate;

                // Toggle rule: an existing record for the key is removed; only when none exists is
                // a new one built and inserted.
                if (metaData != null) {
                    db.savedMavDao().deleteSavedPost(key);
                } else {
                    metaData = new PostRecordD();

                    metaData.postId = key;
                    // Most fields fall back to an empty string when the key is absent. format has
                    // no default and stays null, and date_millis falls back to Bundle's 0L.
                    metaData.module = args.getString("m_module", "");
                    metaData.player = args.getString("m_module_player", "");
                    metaData.title = args.getString("title", "");
                    metaData.duration = args.getString("duration", "");
                    metaData.date = args.getString("date", "");
                    metaData.dateMillis = args.getLong("date_millis");
                    metaData.content = args.getString("content", "");
                    metaData.format = args.getString("format");
                    metaData.poster = args.getString("poster", "");
                    metaData.thumb = args.getString("thumb", "");
                    metaData.thumbFull = args.getString("thumbFull", "");
                    metaData.streamData = args.getString("stream_data", "");
                    metaData.url = args.getString("b_url", "");
                    metaData.categories = args.getString("b_categories", "");
                    metaData.tags = args.getString("b_tags", "");
                    metaData.badge1 = args.getString("badge1", "");
                    metaData.badge2 = args.getString("badge2", "");
                    metaData.badge3 = args.getString("badge3", "");
                    // Records when the post was saved, not the post's own date.
                    metaData.timestamp = System.currentTimeMillis();

                    db.savedMavDao().insertSavedPost(metaData);
                }

                /*Update state*/
                List<PostRecordD> allMetaData = db.savedMavDao().getAll();
                // A null or empty list gives false, so deleting the last saved post turns the flag
                // off.
                boolean hasSavedAny = allMetaData != null && !allMetaData.isEmpty();
                SharedPreferences prefs = context.getSharedPreferences(e_2.a(context), Context.MODE_PRIVATE);
                // apply() writes the preference asynchronously, so the call does not wait for the
                // file write.
                prefs.edit().putBoolean("has_saved_mav", hasSavedAny).apply();

            } catch (Exception ignored) {
            }
        }
    }
}
