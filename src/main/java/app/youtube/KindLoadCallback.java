/*
 * Paging boundary callback for a non-channel kind list that passes its id and uniqueId to the view
 * model with is_channel false. onZeroItemsLoaded calls refreshKind, and a calls loadMoreKind.
 */
package app.youtube;

import androidx.paging.PagedList;

import entity.VideoEntity;

public final class KindLoadCallback extends PagedList.BoundaryCallback {
    public final YoutubeViewModel viewModel;
    public final int id;
    public final String uniqueId;

    @Override
    public final void a(Object result) {
        // The cast result is unused, but an argument of another type throws ClassCastException.
        VideoEntity entity = (VideoEntity) result;
        viewModel.loadMoreKind(id, uniqueId, false);
    }

    public KindLoadCallback(YoutubeViewModel viewModel, int id, String uniqueId) {
        super();
        this.viewModel = viewModel;
        this.id = id;
        this.uniqueId = uniqueId;
    }

    @Override
    public final void onZeroItemsLoaded() {
        String uid = uniqueId;
        viewModel.refreshKind(id, uid, false);
    }
}
