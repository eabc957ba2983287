/*
 * Declares Retrofit endpoints on the WordPress REST API posts route, relative to the base URL of
 * whichever client builds the proxy. Every endpoint sends the same _fields list, so each Post
 * carries only id, date, link, title, content, format, categories, tags and the Jetpack featured
 * image URL. List calls take a page number starting at 1 and a per_page count. Retrofit omits any
 * query parameter passed as null, so callers can leave filters such as categories or
 * categories_exclude unset.
 */
package com.valtatec.app.api.wordpress;

import com.valtatec.app.api.wordpress.model.Post;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WPInterface {

    /**
     * categories and categories_exclude take comma-separated numeric term ids.
     */
    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> getPostsByCategories(
            @Query("categories") String categories,
            @Query("categories_exclude") String categoriesExclude,
            @Query("orderby") String orderBy,
            @Query("page") int page,
            @Query("per_page") int counter);

    /**
     * Fetches specific posts by the comma-separated ids in include. per_page must be at least the
     * number of ids, or the extra posts fall outside the single page returned.
     */
    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> getPostsByIds(
            @Query("include") String ids,
            @Query("per_page") int counter);

    /**
     * Keyword search through the search parameter, optionally limited to the given categories.
     */
    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> searchPost(
            @Query("search") String query,
            @Query("orderby") String orderBy,
            @Query("categories") String categories,
            @Query("page") int page,
            @Query("per_page") int counter);

    /**
     * Fetches one post by its numeric id in the path and returns a single Post instead of a list.
     */
    @GET("wp-json/wp/v2/posts/{id}?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<Post> getPostById(
            @Path("id") String id);

    /**
     * Related-post lookup: exclude drops the listed post ids from the results, and categories
     * limits the rest. The next three variants add categories_exclude, tags, or both.
     */
    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> getRelatedWpPosts(
            @Query("exclude") String excludeIds,
            @Query("categories") String categories,
            @Query("orderby") String orderBy,
            @Query("page") int page,
            @Query("per_page") int counter);

    /**
     * Same as the category lookup, but with categories_exclude added.
     */
    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> getRelatedWpPostsCategoryExclude(
            @Query("exclude") String excludeIds,
            @Query("categories") String categories,
            @Query("categories_exclude") String categoriesExclude,
            @Query("orderby") String orderBy,
            @Query("page") int page,
            @Query("per_page") int counter);

    /**
     * Limits related posts to the comma-separated tag ids in tags.
     */
    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> getRelatedWpPostsByTags(
            @Query("tags") String includeTags,
            @Query("exclude") String excludeIds,
            @Query("categories") String categories,
            @Query("orderby") String orderBy,
            @Query("page") int page,
            @Query("per_page") int counter);

    /**
     * Combines tag matching with category exclusion in one request.
     */
    @GET("wp-json/wp/v2/posts?_fields=id,date,link,title,content,format,categories,tags,jetpack_featured_media_url")
    Call<List<Post>> getRelatedWpPostsByTagsAndCategoryExclude(
            @Query("tags") String includeTags,
            @Query("exclude") String excludeIds,
            @Query("categories") String categories,
            @Query("categories_exclude") String categoriesExclude,
            @Query("orderby") String orderBy,
            @Query("page") int page,
            @Query("per_page") int counter);
}
