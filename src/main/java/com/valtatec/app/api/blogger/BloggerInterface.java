/*
 * Declares the Retrofit endpoints for reading posts from the Blogger v3 API. Each endpoint returns
 * a Call, which the caller must execute or enqueue. Every request puts the blog id in the path and
 * sends the API key as the key query parameter. The fields parameter trims each response to the
 * members the model classes read. List and search calls return a BloggerPost page, and its
 * nextPageToken goes back through the pageToken overloads to fetch the next page.
 */
package com.valtatec.app.api.blogger;

import com.valtatec.app.api.blogger.model.BloggerPost;
import com.valtatec.app.api.blogger.model.Item;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BloggerInterface {

    /**
     * First-page listing: no pageToken is sent, and status=live limits results to live posts.
     * Retrofit drops any query parameter whose value is null, so a null labels argument sends no
     * label filter.
     */
    @GET("blogs/{blogId}/posts?fields=nextPageToken,items(id,published,url,title,content,images/url,labels)&status=live")
    Call<BloggerPost> getPostsByCategories(
            @Path("blogId") String blogId,
            @Query("labels") String labels,
            @Query("orderBy") String orderBy,
            @Query("maxResults") int maxResults,
            @Query("key") String apiKey);

    /**
     * Continues a listing from the nextPageToken of the previous BloggerPost; a null token is
     * dropped, giving the same request as the first-page overload.
     */
    @GET("blogs/{blogId}/posts?fields=nextPageToken,items(id,published,url,title,content,images/url,labels)&status=live")
    Call<BloggerPost> getPostsByCategories(
            @Path("blogId") String blogId,
            @Query("labels") String labels,
            @Query("orderBy") String orderBy,
            @Query("pageToken") String nextPageToken,
            @Query("maxResults") int maxResults,
            @Query("key") String apiKey);

    /**
     * Full-text search on q, optionally narrowed by labels, and paged the same way as the listing
     * calls.
     */
    @GET("blogs/{blogId}/posts/search?fields=nextPageToken,items(id,published,url,title,content,images/url,labels)&status=live")
    Call<BloggerPost> searchPost(
            @Path("blogId") String blogId,
            @Query("q") String search,
            @Query("labels") String labels,
            @Query("orderBy") String orderBy,
            @Query("maxResults") int maxResults,
            @Query("key") String apiKey);

    @GET("blogs/{blogId}/posts/search?fields=nextPageToken,items(id,published,url,title,content,images/url,labels)&status=live")
    Call<BloggerPost> searchPost(
            @Path("blogId") String blogId,
            @Query("q") String search,
            @Query("labels") String labels,
            @Query("orderBy") String orderBy,
            @Query("pageToken") String nextPageToken,
            @Query("maxResults") int maxResults,
            @Query("key") String apiKey);

    /**
     * This field list leaves out images, so Item.images stays null for posts fetched by id or by
     * path.
     */
    @GET("blogs/{blogId}/posts/{postId}?fields=id,published,url,title,content,labels")
    Call<Item> getPostById(
            @Path("blogId") String blogId,
            @Path("postId") String postId,
            @Query("key") String apiKey);

    /**
     * Fetches one post by the path given in the path query parameter instead of by id.
     */
    @GET("blogs/{blogId}/posts/bypath?fields=id,published,url,title,content,labels")
    Call<Item> getPostByPath(
            @Path("blogId") String blogId,
            @Query("path") String path,
            @Query("key") String apiKey);
}
