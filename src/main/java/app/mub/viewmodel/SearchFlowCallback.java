/*
 * Paging edge callback that forwards both outcomes to MubPostsViewModel with the same Bundle: an
 * error calls refreshMubPosts and a success calls enqueueMubLoadMore.
 */
package app.mub.viewmodel;

import android.os.Bundle;

import data.PostEntity;

import paging.PagedCollection;

public final class SearchFlowCallback extends PagedCollection.EdgeCallback<PostEntity> {
    public final MubPostsViewModel listener;
    public final Bundle args;

    @Override
    public final void onError() {
        listener.refreshMubPosts(args);
    }

    @Override
    public final void onSuccess(PostEntity data) {
        listener.enqueueMubLoadMore(args);
    }

    public SearchFlowCallback(MubPostsViewModel listener, Bundle args) {
        this.listener = listener;
        this.args = args;
    }
}
