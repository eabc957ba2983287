/*
 * Retrofit declarations of YouTube Data API calls. Each one fixes its resource path and its part,
 * type and order parameters in the relative URL, and adds the rest from @Query arguments. Each
 * list call has a first-page form and a form taking pageToken. Search and playlistItems return ids
 * only, which feed getVideoDetails for titles, durations and counts. Every method returns a b_2 of
 * its Gson model.
 */
package com.valtatec.app.api.youtube;

import com.valtatec.app.api.youtube.model.kind.YoutubeKind;
import com.valtatec.app.api.youtube.model.playlistitems.Playlist;
import com.valtatec.app.api.youtube.model.search.YoutubeSearch;
import com.valtatec.app.api.youtube.model.search.channel.Channel;
import com.valtatec.app.api.youtube.model.videos.Video;

import lh.b_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YoutubeInterface {

    @GET("search?part=snippet&type=video&safeSearch=moderate")
    b_2<YoutubeSearch> getSearchedVideos(
            @Query("q") String query,
            @Query("key") String apiKey,
            @Query("regionCode") String regionCode,
            @Query("maxResults") int maxResults);

    /**
     * Next page: pageToken is the nextPageToken of the previous response.
     */
    @GET("search?part=snippet&type=video&safeSearch=moderate")
    b_2<YoutubeSearch> getSearchedVideos(
            @Query("q") String query,
            @Query("key") String apiKey,
            @Query("regionCode") String regionCode,
            @Query("pageToken") String nextPageToken,
            @Query("maxResults") int maxResults);

    /**
     * ids is a comma-separated list of video ids.
     */
    @GET("videos?part=snippet,contentDetails,statistics")
    b_2<Video> getVideoDetails(
            @Query("id") String ids,
            @Query("key") String apiKey);

    /**
     * The newest videos of a channel, ids only; the details come from getVideoDetails.
     */
    @GET("search?part=id&type=video&order=date")
    b_2<Channel> getChannelVideos(
            @Query("channelId") String channelId,
            @Query("key") String apiKey,
            @Query("regionCode") String regionCode,
            @Query("maxResults") int maxResults);

    /**
     * The same request as above plus pageToken; pass Channel.nextPageToken from the previous page.
     */
    @GET("search?part=id&type=video&order=date")
    b_2<Channel> getChannelVideos(
            @Query("channelId") String channelId,
            @Query("key") String apiKey,
            @Query("regionCode") String regionCode,
            @Query("pageToken") String nextPageToken,
            @Query("maxResults") int maxResults);

    /**
     * Each PlaylistItem carries only contentDetails.videoId; regionCode is sent as given.
     */
    @GET("playlistItems?part=contentDetails")
    b_2<Playlist> getPlaylistVideos(
            @Query("playlistId") String playlistId,
            @Query("key") String apiKey,
            @Query("regionCode") String regionCode,
            @Query("maxResults") int maxResults);

    /**
     * Paged form of getPlaylistVideos, taking Playlist.nextPageToken.
     */
    @GET("playlistItems?part=contentDetails")
    b_2<Playlist> getPlaylistVideos(
            @Query("playlistId") String playlistId,
            @Query("key") String apiKey,
            @Query("regionCode") String regionCode,
            @Query("pageToken") String nextPageToken,
            @Query("maxResults") int maxResults);

    /**
     * ids is a comma-separated list of channel ids.
     */
    @GET("channels?part=snippet")
    b_2<YoutubeKind> getChannelDetails(
            @Query("id") String ids,
            @Query("key") String apiKey);

    /**
     * Like getChannelDetails but for playlist ids; both parse into YoutubeKind items that keep
     * only the title.
     */
    @GET("playlists?part=snippet")
    b_2<YoutubeKind> getPlaylistDetails(
            @Query("id") String ids,
            @Query("key") String apiKey);
}
