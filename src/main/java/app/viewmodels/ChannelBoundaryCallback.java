/*
 * Adapts ChannelLoadCallback to the paging boundary callback type: every paging event goes to the
 * single instance built in the constructor.
 */
package app.viewmodels;

import androidx.paging.PagedList;

import app.youtube.ChannelLoadCallback;
import app.youtube.YoutubeViewModel;

import entity.VideoEntity;

/**
 * The boundary callback of a channel tab's videos: app.youtube.ChannelLoadCallback under the name
 * the YouTube list uses.
 */
public final class ChannelBoundaryCallback extends PagedList.BoundaryCallback<VideoEntity> {
    public final ChannelLoadCallback callback;

    public ChannelBoundaryCallback(YoutubeViewModel viewModel, int id, String uniqueId) {
        // The view model, id and uniqueId reach ChannelLoadCallback unchanged; the public field
        // exposes that instance.
        callback = new ChannelLoadCallback(viewModel, id, uniqueId);
    }

    @Override
    public void a(VideoEntity itemAtEnd) {
        callback.a(itemAtEnd);
    }

    @Override
    public void onZeroItemsLoaded() {
        callback.onZeroItemsLoaded();
    }
}
