/*
 * Shows a video detail sheet for one post and runs its background work off the main thread.
 * newInstance stores the post Bundle built by RelatedPostsFragment, and Z wires the favorite
 * button and starts a BackgroundTask. PostSaveTask flips a post in or out of the saved playlist
 * table by its post_id, then writes whether any saved rows remain to the has_saved_mic preference.
 * Both tasks hold the fragment only through a WeakReference and stop early when it is gone, when
 * G() is false or when m is set.
 */
package app.mic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ads.rewarded.VideoDetailSheet;
import app.data.DataProvider;
import app.tasks2.DispatchRunnable;
import app.ui.clicks.DescriptionClickListener;

import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.PlaylistRecord;

public class TelraLixFragment extends VideoDetailSheet {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**
     * Arguments go in through i0 so the bundle is attached before the fragment is shown.
     */
    public static TelraLixFragment newInstance(Bundle bundle) {
        TelraLixFragment fragment = new TelraLixFragment();
        fragment.i0(bundle);
        return fragment;
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);
        favoriteButton.setOnClickListener(new DescriptionClickListener(this, 4));
        // The task is started with streamBundle after super.Z, so it sees the state the base sheet
        // has set up.
        new BackgroundTask(this, streamBundle).execute();
    }

    public static final class BackgroundTask {
        /**
         * The WeakReference lets the fragment be garbage-collected while work is pending; a
         * cleared reference makes execute return without doing anything.
         */
        public final WeakReference<TelraLixFragment> fragmentRef;
        public final Bundle bundle;

        public BackgroundTask(TelraLixFragment fragment, Bundle bundle) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.bundle = bundle;
        }

        public final void execute() {
            try {
                TelraLixFragment fragment = fragmentRef.get();
                if (fragment == null || !fragment.G() || fragment.m) return;

                // A new single-thread executor is made for each run; shutdown right after
                // submitting still lets the queued DispatchRunnable finish, while no further tasks
                // are accepted.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Executors.newFixedThreadPool(3);
                Handler handler = new Handler(Looper.getMainLooper());

                executor.execute(new DispatchRunnable(this, 15, fragment));
                executor.shutdown();
            } catch (Exception ignored) {
            }
        }
    }

    public static final class PostSaveTask {
        public final WeakReference<TelraLixFragment> fragmentRef;
        public final Bundle bundle;

        public PostSaveTask(TelraLixFragment fragment, Bundle bundle) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.bundle = bundle;
        }

        // Toggles the saved state of the post and records whether any saved posts remain.
        public final void execute() {
            try {
                TelraLixFragment fragment = fragmentRef.get();
                // Same guard as BackgroundTask: nothing is read or written unless the fragment
                // still exists, G() is true and m is false.
                if (fragment == null || !fragment.G() || fragment.m) return;

                Context applicationContext = fragment.e0().getApplicationContext();
                // Both casts assume the application is MyApplication and the provider's delegate
                // is AppDatabase; a failed cast is swallowed with the catch below and nothing is
                // saved.
                MyApplication application = (MyApplication) applicationContext;
                DataProvider dataProvider = application.getDataProvider();
                String label = bundle.getString("post_id");
                PlaylistRecord record = dataProvider.findByName(label);
                AppDatabase database = (AppDatabase) dataProvider.delegate;
                // An existing row means the post is already saved, so it is removed; otherwise a
                // new row is inserted, making repeated calls alternate between saved and unsaved.
                if (record != null) {
                    database.playlistDao().deleteById(label);
                } else {
                    // The fields are copied from the keys written by buildPostBundle; absent
                    // string keys become "", except format, which has no default and stays null.
                    record = new PlaylistRecord();
                    record.label = label;
                    record.module = bundle.getString("m_module", "");
                    record.player = bundle.getString("m_module_player", "");
                    record.title = bundle.getString("title", "");
                    record.duration = bundle.getString("duration", "");
                    record.date = bundle.getString("date", "");
                    // A missing date_millis gives 0, the default of Bundle.getLong.
                    record.dateMillis = bundle.getLong("date_millis");
                    record.content = bundle.getString("content", "");
                    record.format = bundle.getString("format");
                    record.poster = bundle.getString("poster", "");
                    record.thumb = bundle.getString("thumb", "");
                    record.thumbFull = bundle.getString("thumbFull", "");
                    record.streamData = bundle.getString("stream_data", "");
                    record.url = bundle.getString("b_url", "");
                    record.categories = bundle.getString("b_categories", "");
                    record.tags = bundle.getString("b_tags", "");
                    record.badge1 = bundle.getString("badge1", "");
                    record.badge2 = bundle.getString("badge2", "");
                    record.badge3 = bundle.getString("badge3", "");
                    // timestamp records when the row was saved, not the post's own date.
                    record.timestamp = System.currentTimeMillis();
                    database.playlistDao().insert(record);
                }

                // The flag is recomputed from the whole table after the change: saving a first
                // post gives one row and true, and removing the last saved post gives an empty
                // list and false.
                List<PlaylistRecord> records = database.playlistDao().getAll();
                boolean hasRecords = records != null && !records.isEmpty();
                applicationContext.getSharedPreferences(
                        androidx.preference.e_2.a(applicationContext),
                        Context.MODE_PRIVATE).edit().putBoolean("has_saved_mic", hasRecords).apply();
            } catch (Exception ignored) {
            }
        }
    }
}
