/*
 * Shows paged search results as large entry rows. The adapter keeps no list of its own: differ
 * holds what submitList feeds it and answers count, item and id lookups, with DIFF comparing
 * EntrySearch ids and titles. A tap reads the row's position at tap time, stores the result on the
 * shared IO thread if no entry has its url yet, then posts to the main thread to start
 * EntryDetailActivity with the entry id. initialize must run before the adapter is attached.
 */
package md;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtatec.app.MyApplication;
import com.valtatec.app.R;
import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.ui.activities.feed.EntryDetailActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import adapters.EntryRowAdapter;
import app.data.entries.ExtendedRecord;
import app.data.entry.EntryDao;
import entity.EntrySearch;
import s3.c_2;
import s3.f0_2;

/**
 * Binds the paged feed search results into entry rows. A tap stores the result among the entries
 * (unless its url is stored already) and opens it in the single-entry reader.
 */
public class SearchAdapter extends RecyclerView.Adapter<EntryRowAdapter.EntryHolder> {

    /** Marks the screen that hosts the results; the adapter opens entries itself. */
    public interface SearchAdapterListener {
    }

    /**
     * b matches on id alone; a needs the same id and the same title, through TextUtils.equals, so
     * two null titles count as equal.
     */
    public static final DiffUtil.ItemCallback<EntrySearch> DIFF = new DiffUtil.ItemCallback<EntrySearch>() {
        @Override
        public boolean b(@NonNull EntrySearch oldItem, @NonNull EntrySearch newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean a(@NonNull EntrySearch oldItem, @NonNull EntrySearch newItem) {
            return oldItem.id == newItem.id && TextUtils.equals(oldItem.title, newItem.title);
        }
    };

    /**
     * One static thread shared by every SearchAdapter, so store-and-open tasks run one after
     * another; two quick taps on one new result run in turn, and the second getIdByUrl sees the
     * first insert.
     */
    private static final Executor IO = Executors.newSingleThreadExecutor();

    public final Context context;
    public final SearchAdapterListener listener;
    public final c_2<EntrySearch> differ;

    public SearchAdapter(Context context, SearchAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.differ = new c_2<>(this, DIFF);
    }

    /** Rows keep their result ids as item ids. */
    public void initialize() {
        // setHasStableIds throws if the adapter already has observers, so call this before setting
        // the adapter on a RecyclerView.
        setHasStableIds(true);
    }

    public void submitList(f0_2<EntrySearch> list) {
        differ.submitList(list);
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        EntrySearch item = differ.getItem(position);
        // A null item has no id, so NO_ID is returned for it.
        return item != null ? item.id : RecyclerView.NO_ID;
    }

    @NonNull
    @Override
    public EntryRowAdapter.EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_entry_large, parent, false);
        return new EntryRowAdapter.EntryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EntryRowAdapter.EntryHolder holder, int position) {
        EntrySearch item = differ.getItem(position);
        // A null item clears the row, so a recycled holder shows no text or image from its
        // previous item.
        if (item == null) {
            holder.title.setText("");
            holder.date.setText("");
            holder.thumb.setImageDrawable(null);
            return;
        }
        holder.title.setText(item.title);
        // A positive dateMillis gives relative text such as "3 hours ago"; zero or a negative
        // value falls back to the raw date string.
        String when = item.dateMillis > 0
                ? DateUtils.getRelativeTimeSpanString(item.dateMillis).toString() : item.date;
        // With feedTitle "News" and when "3 hours ago" the line reads "News · 3 hours ago"; an
        // empty feedTitle shows only when, and an empty when shows only "News".
        holder.date.setText(TextUtils.isEmpty(item.feedTitle) ? when
                : TextUtils.isEmpty(when) ? item.feedTitle : item.feedTitle + " · " + when);
        if (!TextUtils.isEmpty(item.thumbUrl)) {
            Glide.with(context).k(item.thumbUrl).into(holder.thumb);
        } else {
            // Cleared so a recycled row does not keep the old thumbnail.
            holder.thumb.setImageDrawable(null);
        }
        // The position is read at tap time, since rows may have moved after binding; NO_POSITION
        // is -1 and fails open's range check.
        holder.itemView.setOnClickListener(v -> open(holder.getBindingAdapterPosition()));
    }

    private void open(int position) {
        EntrySearch item = position >= 0 && position < getItemCount() ? differ.getItem(position) : null;
        if (item == null || TextUtils.isEmpty(item.url)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        IO.execute(() -> {
            // Any failure drops the tap: nothing opens and no error is shown.
            try {
                EntryDao dao = ((AppDatabase) ((MyApplication) appContext).getDataProvider().database).entryDao();
                int id = dao.getIdByUrl(item.url);
                // A result of 0 or less means no stored entry has this url, so the result is
                // copied into a new record and inserted, and the row id from insert becomes the
                // entry id.
                if (id <= 0) {
                    ExtendedRecord record = new ExtendedRecord();
                    record.feedId = item.feedId;
                    record.postId = item.postId;
                    record.title = item.title;
                    record.author = item.author;
                    record.date = item.date;
                    record.dateMillis = item.dateMillis;
                    record.url = item.url;
                    record.thumbUrl = item.thumbUrl;
                    record.content = item.content;
                    record.streamData = item.streamData;
                    record.excerpt = item.excerpt;
                    record.feedTitle = item.feedTitle;
                    record.isUnread = item.isUnread;
                    record.isBookmarked = item.isBookmarked;
                    id = (int) dao.insert(record);
                }
                int entryId = id;
                // entryId is a final copy for the lambda; the activity start is posted to the main
                // thread.
                main.post(() -> start(item, entryId));
            } catch (Exception ignored) {
            }
        });
    }

    private void start(EntrySearch item, int entryId) {
        Bundle bundle = new Bundle();
        // entry_id is the stored entry that was found or just inserted; the other keys copy the
        // result's fields for the reader.
        bundle.putInt("entry_id", entryId);
        bundle.putInt("feed_id", item.feedId);
        bundle.putString("feed_title", item.feedTitle);
        bundle.putString("post_id", item.postId);
        bundle.putString("title", item.title);
        bundle.putString("thumb_url", item.thumbUrl);
        bundle.putString("b_url", item.url);
        Intent intent = new Intent(context, EntryDetailActivity.class);
        intent.putExtra("is_single_layout", true);
        intent.putExtra("i_bundle", bundle);
        // An attached fragment host starts the activity itself; otherwise the adapter's context
        // does, and a non-Activity context needs FLAG_ACTIVITY_NEW_TASK or Android refuses the
        // start.
        if (listener instanceof Fragment && ((Fragment) listener).getActivity() != null) {
            ((Fragment) listener).startActivity(intent);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
