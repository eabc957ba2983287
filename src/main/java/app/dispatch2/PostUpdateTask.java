/*
 * Wraps a single call in a Runnable: for kind 2 it casts owner to MavPostRecentWorker and passes
 * the data provider and fetched response to updateBloggerPost, and any other kind does nothing.
 */
package app.dispatch2;

import com.valtatec.app.api.blogger.model.Item;
import com.valtatec.app.service.modules.mav.MavPostRecentWorker;

import app.data.DataProvider;
import http.ApiResponse;

/** Writes a fetched post into the recent posts; kind 2: owner is the MavPostRecentWorker. */
public final class PostUpdateTask implements Runnable {
    public final Object owner;
    public final DataProvider dataProvider;
    public final ApiResponse<Item> response;
    public final int kind;

    public PostUpdateTask(Object owner, DataProvider dataProvider, ApiResponse<Item> response, int kind) {
        this.owner = owner;
        this.dataProvider = dataProvider;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A kind-2 task whose owner is not a MavPostRecentWorker throws ClassCastException inside
        // run.
        if (kind == 2) {
            ((MavPostRecentWorker) owner).updateBloggerPost(dataProvider, response);
        }
    }
}
