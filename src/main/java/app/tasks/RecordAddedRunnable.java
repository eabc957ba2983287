/*
 * Opens EntryDetailActivity in the single-entry layout for a stored record. Every field is fixed
 * at construction. run checks kind, record and fragment state, then copies the record's fields
 * into a bundle under fixed keys. It passes that bundle as the "i_bundle" extra next to
 * is_single_layout.
 */
package app.tasks;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valtatec.app.ui.activities.feed.EntryDetailActivity;

import app.data.DataProvider;
import app.data.entries.ExtendedRecord;

/**
 * Runs on the UI thread once a search result has been stored among the records. kind 1 opens the
 * stored record in the single-entry reader, while the fragment is still added.
 */
public final class RecordAddedRunnable implements Runnable {
    public final Fragment fragment;
    public final int count;
    public final ExtendedRecord record;
    public final DataProvider dataProvider;
    public final int kind;

    public RecordAddedRunnable(Fragment fragment, int count, ExtendedRecord record,
            DataProvider dataProvider, int kind) {
        this.fragment = fragment;
        this.count = count;
        this.record = record;
        this.dataProvider = dataProvider;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind, a null record, or a fragment that is no longer added or is being removed
        // does nothing. requireContext below would throw for a fragment that is not attached.
        if (kind != 1 || record == null || !fragment.isAdded() || fragment.isRemoving()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("entry_id", record.id);
        bundle.putInt("feed_id", record.feedId);
        bundle.putString("feed_title", record.feedTitle);
        bundle.putString("post_id", record.postId);
        bundle.putString("title", record.title);
        bundle.putString("thumb_url", record.thumbUrl);
        bundle.putString("b_url", record.url);
        Intent intent = new Intent(fragment.requireContext(), EntryDetailActivity.class);
        intent.putExtra("is_single_layout", true);
        intent.putExtra("i_bundle", bundle);
        fragment.startActivity(intent);
    }
}
