package app.telralix;

import java.util.ArrayList;
import java.util.List;

import model.MediaRecord;

public interface TelraLixDao {

    ArrayList getAllPosts();

    ArrayList getAllPostsSorted();

    int delete(List<MediaRecord> posts);

    /**
     * micModuleId matches the column that TelraLixInsertAdapter fills from MediaRecord.sortOrder.
     */
    TelraLixPagingSourceFactory getPagingSourceByModule(int micModuleId);

    void deleteByModule(int micModuleId);

    tf.a_2 insert(ArrayList<MediaRecord> posts);

    // The names the callers use.
    default TelraLixPagingSourceFactory getPostsForModule(int micModuleId) { return getPagingSourceByModule(micModuleId); }
}
