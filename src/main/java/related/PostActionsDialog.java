/*
 * RelatedMuvFragmentHost subclass whose static factory passes args to the inherited i0.
 */
package related;

import android.os.Bundle;

import app.related.RelatedMuvFragmentHost;

/**
 * The item sheet of a MUV post (long press in the MUV grids): app.related.RelatedMuvFragmentHost
 * under the name those grids use.
 */
public class PostActionsDialog extends RelatedMuvFragmentHost {

    public static PostActionsDialog newInstance(Bundle args) {
        PostActionsDialog dialog = new PostActionsDialog();
        dialog.i0(args);
        return dialog;
    }
}
