/*
 * Paging edge callback for RelatedPost items whose error and success hooks both do nothing.
 */
package app.mub.viewmodel;

import model.RelatedPost;

import paging.PagedCollection;

public final class LoadCallback extends PagedCollection.EdgeCallback<RelatedPost> {
    @Override
    public final void onError() {
    }

    @Override
    public final void onSuccess(RelatedPost entity) {
    }
}
