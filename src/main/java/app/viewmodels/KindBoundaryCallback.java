/*
 * Adapts KindLoadCallback to the paging boundary callback type, forwarding each paging event to
 * one instance built at construction.
 */
package app.viewmodels;

import androidx.paging.PagedList;

import app.youtube.KindLoadCallback;
import app.youtube.YoutubeViewModel;

import entity.VideoEntity;

/**
 * The boundary callback of a playlist tab's videos: app.youtube.KindLoadCallback under the name
 * the YouTube list uses.
 */
public final class KindBoundaryCallback extends PagedList.BoundaryCallback<VideoEntity> {
    public final KindLoadCallback callback;

    public KindBoundaryCallback(YoutubeViewModel viewModel, int id, String uniqueId) {
        // All three arguments go straight to KindLoadCallback; the public field gives callers that
        // same instance.
        callback = new KindLoadCallback(viewModel, id, uniqueId);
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
