package app.posts;

import java.util.ArrayList;
import java.util.List;

import app.model.PostRecord;
import results.IdList;

public interface PostDao {
    /**
     * Posts are grouped by module id. Deletion, lookup and paging all take that id.
     */
    void deletePostsByModuleId(int moduleId);

    ArrayList findPostsByModuleId(int moduleId);

    ArrayList getAllPosts();

    ModulePostsFactory getPostsPagingSource(int moduleId);

    IdList insertPosts(ArrayList arrayList);

    int updatePosts(List<PostRecord> list);
}
