package app.telralix;

import model.AlbumRecord;

import java.util.ArrayList;

/**
 * Read and write operations over AlbumRecord posts, including a paged source for recent posts.
 */
public interface TelraLixDao2 {

    abstract ArrayList<AlbumRecord> getAll();

    abstract long   insertPost(AlbumRecord post);

    abstract void saveAll(ArrayList<AlbumRecord> post);

    abstract int    updatePost(AlbumRecord post);

    abstract ArrayList<AlbumRecord> getVideoPosts();

    abstract AlbumRecord getPostById(String id);

    abstract TelraLixRecentDataSourceFactory getPagedPosts();
}
