/*
 * Repositions the popup window held by the given view whenever that view's width or height changes
 * while the popup is showing.
 */
package app.player.listeners;

import android.view.View;
import android.widget.PopupWindow;

public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final androidx.media3.ui.c_2 playerView;

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        androidx.media3.ui.c_2 playerView = this.playerView;
        playerView.getClass();
        // A move that keeps the same width and height is ignored.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            PopupWindow popupWindow = playerView.k;
            if (popupWindow.isShowing()) {
                playerView.q();
                // Offsets are relative to the anchor: with view width 1080, popup width 400 and l
                // of 12, x is 668, and with popup height 300, y is -312. Passing -1 for width and
                // height keeps the popup's current size.
                popupWindow.update(view, (playerView.getWidth() - popupWindow.getWidth()) - playerView.l, (-popupWindow.getHeight()) - playerView.l, -1, -1);
            }
        }
    }

    public PlayerLayoutChangeListener(androidx.media3.ui.c_2 playerView) {
        this.playerView = playerView;
    }
}
