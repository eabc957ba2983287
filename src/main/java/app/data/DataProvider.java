/*
 * Routes storage and event calls to one delegate object fixed at construction. Each storage method
 * casts the delegate to AppDatabase on every call and forwards to a single DAO, so those calls
 * throw ClassCastException unless the delegate is an AppDatabase. The interface methods cast the
 * same object differently: a casts it to c7_2, and c casts it to n5.b_2. Which methods work
 * therefore depends on the delegate's runtime type. c copies an InputStream into a file using a
 * buffer borrowed from the delegate's pool.
 */
package app.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtatec.app.db.AppDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import entries.PostDao;
import model.PlaylistRecord;

import k5.d_2;
import k5.h_2;

import n8.c3_2;
import n8.c7_2;
import n8.d4_2;
import n8.f5_2;
import n8.i7_2;

public final class DataProvider implements d_2, i7_2
{
    public static DataProvider instance;

    public final Object delegate;

    public final AppDatabase database;

    public DataProvider(Object delegate)
    {
        this.delegate = delegate;
        // database is the same object typed as AppDatabase, or null for any other delegate type.
        // The query methods below cast delegate directly instead of reading this field.
        this.database = delegate instanceof AppDatabase ? (AppDatabase) delegate : null;
    }

    // Always throws.
    public DataProvider()
    {
        throw null;
    }

    @NonNull
    public List loadAll() {
        return ((AppDatabase)delegate).mediaDao().getAll();
    }

    @Nullable
    public app.data.entries.ExtendedRecord getValueById(int id) {
        return ((AppDatabase)delegate).valueDao().findById(id);
    }

    @Nullable
    public app.data.entries.ExtendedRecord getValueById(String postId) {
        return ((AppDatabase)delegate).valueDao().findById(postId);
    }

    @Nullable
    public model.SavedPost findFirst(String search) {
        return ((AppDatabase)delegate).postRecordDao().getSavedPost(search);
    }

    public PlaylistRecord findByName(String name) {
        return ((AppDatabase)delegate).playlistDao().getPost(name);
    }

    public PostDao findByCode(String code) {
        return ((AppDatabase)delegate).codeDao().findByCode(code);
    }

    public dd.SavedPost findByTitle(String title) {
        return ((AppDatabase)delegate).savedPostDao().getById(title);
    }

    public void insertAll(@NonNull ArrayList data) {
        ((AppDatabase)delegate).insertDao().insertPostSearches(data);
    }

    /**
     * The caller's list is copied into a new ArrayList before it is handed on, so the DAO gets a
     * different list object. insertAll, by contrast, needs an ArrayList and passes it through as
     * is.
     */
    public void updateAll(@NonNull List data) {
        ((AppDatabase)delegate).updateDao().updateAll(new ArrayList(data));
    }

    public void saveAll(@NonNull List<entity.MuvPostSearch> data) {
        ((AppDatabase)delegate).muvPostSearchDao().mapSearchResults(new ArrayList(data));
    }

    public void clearRelatedPostsInDb() {
        ((AppDatabase)delegate).muvRelatedPostDao().clearRelatedPosts();
    }

    /** One counter whose count is the number of stored feed entries. */
    public List getCounters() {
        app.data.entries.PostCounter counter = new app.data.entries.PostCounter();
        // The count comes from loading every id and taking the list size, so an empty table gives
        // 0.
        counter.count = ((AppDatabase)delegate).recordDao().getAllIds().size();
        // singletonList returns an immutable one-element list, so callers cannot add entries to it
        // or remove them.
        return java.util.Collections.singletonList(counter);
    }

    public void deleteAll(List data) {
        ((AppDatabase)delegate).valueDao().deleteAll(data);
    }

    public void removeAll(List data) {
        ((AppDatabase)delegate).removalDao().removeAll(data);
    }

    @Override
    public void a(String str, Bundle bundle)
    {
        // A null or empty name is never forwarded. If l is set, d4_2.h is called on its i and the
        // message goes out under _err; if l is null the call is dropped silently. Any other name
        // is wrapped with this and the bundle in a new f5_2 and passed to D on r().
        if (TextUtils.isEmpty(str)) {
            d4_2 service = ((c7_2)delegate).l;
            if (service != null) {
                c3_2 log = service.i;
                d4_2.h(log);
                log.g.b("_err", "AppId not known when logging event");
                return;
            }
            return;
        }
        ((c7_2)delegate).r().D(new f5_2(this, str, bundle));
    }

    @Override
    public boolean c(@NonNull Object obj, @NonNull File file, @NonNull h_2 options)
    {
        InputStream is = (InputStream)obj;
        n5.b_2 arrayPool = (n5.b_2)delegate;

        // The finally block returns this 65536-byte array with put whether the copy succeeds or
        // fails.
        byte[] data = arrayPool.c(65536, byte[].class);
        boolean b = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // Each pass writes only the count that was read, so stale bytes at the end of the
            // buffer are never written. For example, a 150000-byte stream may arrive in reads of
            // 65536, 65536 and 18928 bytes.
            while (true) {
                int read = is.read(data);
                if (read == -1) {
                    break;
                }
                os.write(data, 0, read);
            }
            // Closing inside the try lets a failed close count as a failure. b becomes true only
            // after every write and this close succeed.
            os.close();
            b = true;
        }
        catch (IOException ex) {
            // On any IOException the method returns false and the file may be left partly written.
            // The error is logged only when the StreamEncoder tag is loggable at DEBUG.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ex);
            }
        }
        finally {
            // After a successful close, this second close has no effect under the Closeable
            // contract. Its errors are ignored so they cannot change the result. The input stream
            // is left open.
            if (os != null) {
                try {
                    os.close();
                }
                catch (IOException ex2) {}
            }
            arrayPool.put(data);
        }
        return b;
    }
}
