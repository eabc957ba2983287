/*
 * Handles a pick in a list dialog, with mode choosing the dialog. Mode 0 saves a font-size index
 * and requires a BaseBannerActivity. Any other mode switches the player server and requires a
 * PlayerActivity. selected is the index current when the dialog opened, so picking it again
 * changes nothing.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;

import androidx.preference.e_2;

import app.webplayer.BasePlayerActivity;
import app.webplayer.PlayerActivity;

import java.util.Objects;

public final class OptionDialogClickListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;

    public final int selected;

    public final int mode;

    public OptionDialogClickListener(BaseActivity activity, int selected, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (mode) {
            case 0 -> {
                // Font size choice
                final var a = (BaseBannerActivity) activity;
                // Re-picking the current entry cancels the dialog instead of dismissing it.
                // Otherwise the index is stored as a string; for example, which 2 stores "2" under
                // entry_detail_font_size.
                if (selected == which) {
                    dialog.cancel();
                } else {
                    a.getSharedPreferences(e_2.a(a), Context.MODE_PRIVATE)
                            .edit()
                            .putString(
                                    "entry_detail_font_size",
                                    String.valueOf(which)
                            )
                            .apply();
                    dialog.dismiss();
                }
            }
            default -> {
                // Server choice in the player
                final var a = (PlayerActivity) activity;
                if (!Objects.equals(selected, which)) {
                    a.needsReload = false;
                    final var servers = a.getServers();
                    if (servers != null
                            && !servers.isEmpty()
                            && !a.needsReload
                    ) {
                        // The current page is stopped and playback progress reported before the
                        // shared server index changes.
                        if (a.webView != null) {
                            a.webView.stopLoading();
                        }
                        a.reportPlaybackProgress();
                        a.needsReload = true;
                        // The player is read before and after currentServerIndex is updated. If
                        // both reads match, the URL is resolved again by starting a new
                        // UrlResolver; otherwise openPlayer moves to the screen for the new
                        // player.
                        final String lastPlayer = a.getPlayer();
                        BasePlayerActivity.currentServerIndex = which;
                        if (Objects.equals(lastPlayer, a.getPlayer())) {
                            new PlayerActivity.UrlResolver(a).start();
                        } else {
                            a.openPlayer(a.getCurrentActivityClass());
                        }
                    }
                }
                // The dialog is dismissed whether or not the server changed.
                dialog.dismiss();
            }
        }
    }
}
