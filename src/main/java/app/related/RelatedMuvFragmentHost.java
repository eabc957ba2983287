/*
 * Detail sheet for a related post that attaches a DialogClickAction to favoriteButton and starts a
 * background load once its view is built. Two helper tasks hold the sheet through a WeakReference
 * and stop early if it is gone, G() is false or m is set. MuvPostSaveTask toggles the post in the
 * saved-post table, then records in shared preferences whether any saved post remains.
 * RelatedLoadTask hands work for the sheet to a one-shot single-thread executor.
 */
package app.related;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ads.rewarded.VideoDetailSheet;
import app.data.DataProvider;
import app.player.listeners.DialogClickAction;

import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;

import dd.SavedPost;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RelatedMuvFragmentHost extends VideoDetailSheet {

    /**
     * Creates the sheet and passes args to i0 before returning it.
     */
    public static RelatedMuvFragmentHost newInstance(Bundle args) {
        RelatedMuvFragmentHost fragment = new RelatedMuvFragmentHost();
        fragment.i0(args);
        return fragment;
    }

    @Override
    public final void Z(Bundle savedInstanceState, View view) {
        super.Z(savedInstanceState, view);
        favoriteButton.setOnClickListener(new DialogClickAction(this, 10));
        // The load task keeps only a weak reference to this sheet and returns at once under the
        // same G()/m check the save task uses.
        new RelatedLoadTask(this, streamBundle).fetchRelated();
    }

    // Toggles the saved state of the post and updates the "has_saved_muv" flag
    public static final class MuvPostSaveTask {
        public final WeakReference<RelatedMuvFragmentHost> activityRef;
        public final Bundle args;

        public MuvPostSaveTask(RelatedMuvFragmentHost activity, Bundle args) {
            this.activityRef = new WeakReference<>(activity);
            this.args = args;
        }

        public final void saveMuvPost() {
            try {
                RelatedMuvFragmentHost fragment = this.activityRef.get();
                // Each run re-checks the sheet; a cleared reference, G() false or m true ends the
                // task before any database access.
                if (fragment == null || !fragment.G() || fragment.m) return;

                Context context = fragment.e0().getApplicationContext();
                DataProvider dataProvider = ((MyApplication) context).getDataProvider();
                // postId is null if the bundle lacks post_id; the same value is used as the lookup
                // key, the delete key and the stored id.
                String postId = this.args.getString("post_id");

                // Toggle: a post found by findByTitle(postId) is deleted by id, otherwise a new
                // row is built from the bundle.
                SavedPost existing = dataProvider.findByTitle(postId);
                if (existing != null) {
                    ((AppDatabase) dataProvider.delegate).savedPostDao().deleteById(postId);
                } else {
                    // Keys match those written by toBundle in RelatedMuvFragment; most strings
                    // default to empty, but format has no default and date_millis falls back to 0.
                    SavedPost post = new SavedPost();
                    post.postId = postId;
                    post.module = this.args.getString("m_module", "");
                    post.player = this.args.getString("m_module_player", "");
                    post.title = this.args.getString("title", "");
                    post.duration = this.args.getString("duration", "");
                    post.date = this.args.getString("date", "");
                    post.dateMillis = this.args.getLong("date_millis");
                    post.content = this.args.getString("content", "");
                    post.format = this.args.getString("format");
                    post.poster = this.args.getString("poster", "");
                    post.thumb = this.args.getString("thumb", "");
                    post.thumbFull = this.args.getString("thumbFull", "");
                    post.streamData = this.args.getString("stream_data", "");
                    post.url = this.args.getString("b_url", "");
                    post.categories = this.args.getString("b_categories", "");
                    post.badge1 = this.args.getString("badge1", "");
                    post.badge2 = this.args.getString("badge2", "");
                    post.badge3 = this.args.getString("badge3", "");
                    post.tags = this.args.getString("b_tags", "");
                    // Records when the post was saved, in epoch milliseconds.
                    post.timestamp = System.currentTimeMillis();
                    ((AppDatabase) dataProvider.delegate).savedPostDao().insert(post);
                }

                // Update shared preference
                List<SavedPost> savedList = ((AppDatabase) dataProvider.delegate).savedPostDao().getAll();
                // Recomputed from the whole table after the change, so the flag matches either
                // branch; a null or empty list gives false.
                boolean hasSaved = savedList != null && !savedList.isEmpty();
                context.getSharedPreferences(androidx.preference.e_2.a(context), Context.MODE_PRIVATE)
                        .edit().putBoolean("has_saved_muv", hasSaved).apply();
            } catch (Exception e) {
            }
        }
    }

    public static final class RelatedLoadTask {
        public final WeakReference<RelatedMuvFragmentHost> activityRef;
        public final Bundle args;

        public RelatedLoadTask(RelatedMuvFragmentHost activity, Bundle args) {
            this.activityRef = new WeakReference<>(activity);
            this.args = args;
        }

        public final void fetchRelated() {
            try {
                RelatedMuvFragmentHost fragment = this.activityRef.get();
                if (fragment == null || !fragment.G() || fragment.m) return;

                // A new single-thread executor is made per call; calling shutdown right after
                // execute still lets the one queued task run, then lets the thread end.
                ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
                Executors.newFixedThreadPool(3);
                new Handler(Looper.getMainLooper());

                // The queued h_2 is built from this task, 13 and the sheet, and runs on the
                // executor thread, not the caller's.
                singleExecutor.execute(new androidx.fragment.app.h_2(this, 13, fragment));
                singleExecutor.shutdown();
            } catch (Exception e) {
            }
        }
    }
}
