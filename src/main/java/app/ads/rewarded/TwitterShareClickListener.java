/*
 * Shares the stored arguments to Twitter on click, by calling updateAndShare on a fresh
 * ShareBottomSheet with the TWITTER platform.
 */
package app.ads.rewarded;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.q;
import share.SharePlatform;
import app.ui.share.ShareBottomSheet;

public final class TwitterShareClickListener implements View.OnClickListener {
    public final Bundle arguments;
    public final VideoDetailSheet fragment;

    public TwitterShareClickListener(VideoDetailSheet fragment, Bundle arguments) {
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public final void onClick(View view) {
        int i = VideoDetailSheet.DEFAULT_INDEX;
        q fragment = this.fragment;
        // A null fragment makes this call throw NullPointerException, so updateAndShare is never
        // reached in that case.
        fragment.getClass();
        SharePlatform platform = SharePlatform.valueOf(SharePlatform.TWITTER.name());
        new ShareBottomSheet().updateAndShare(fragment.c0(), arguments, platform);
    }
}
