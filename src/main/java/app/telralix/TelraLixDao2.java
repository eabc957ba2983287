/*
 * Declares the data operations on AlbumRecord posts: listing, inserting, saving, updating,
 * fetching by id and getting the recent-posts paging factory, plus default methods that forward
 * shorter names to the abstract ones.
 */
package app.telralix;

import model.AlbumRecord;

import java.util.ArrayList;

public interface TelraLixDao2 {

    abstract ArrayList<AlbumRecord> getAllPosts();

    // The names the callers use.
    default ArrayList<AlbumRecord> getAll() { return getAllPosts(); }
    default AlbumRecord findById(String id) { return getPostById(id); }
    default int update(AlbumRecord post) { return updatePost(post); }

    abstract long   insertPost(AlbumRecord post);

    abstract void saveAll(ArrayList<String> post);

    abstract int    updatePost(AlbumRecord post);

    abstract ArrayList<AlbumRecord> getVideoPosts();

    abstract AlbumRecord getPostById(String id);

    abstract TelraLixRecentDataSourceFactory getPagedPosts();
}
