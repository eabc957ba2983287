package app.posts;

import java.util.ArrayList;
import java.util.List;

import app.model.PostRecordA;

public interface PostDao {
    /**
     * Posts are grouped by module id. Deletion, lookup and paging all take that id.
     */
    void deletePostsByModuleId(int moduleId);

    ArrayList findPostsByModuleId(int moduleId);

    ArrayList getAllPosts();

    ModulePostsFactory getPostsPagingSource(int moduleId);

    tf.a_2 insertPosts(ArrayList arrayList);

    int updatePosts(List<PostRecordA> list);

    /** insertPosts under the name the workers call. */
    default tf.a_2 insertAll(List list) {
        return insertPosts(new ArrayList(list));
    }

    /** getPostsPagingSource under the name the view model calls. */
    default ModulePostsFactory modulePostsFactory(int moduleId) {
        return getPostsPagingSource(moduleId);
    }
}
