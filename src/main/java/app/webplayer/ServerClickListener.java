/*
 * Handles a pick in WebPlayerActivity2's server list. Picking a different server stops the web
 * view, stores the index in BasePlayerActivity.currentServerIndex, then reloads content in place
 * or opens another player activity. The dialog is dismissed in every path.
 */
package app.webplayer;

import android.content.DialogInterface;

import com.valtatec.app.model.streaming.Server;

import java.util.List;
import java.util.Objects;

public final class ServerClickListener implements DialogInterface.OnClickListener {
  public final WebPlayerActivity2 fragment;
  public final int serverIndex;

  public ServerClickListener(WebPlayerActivity2 fragment, int serverIndex) {
    this.fragment = fragment;
    this.serverIndex = serverIndex;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    WebPlayerActivity2 fragment = this.fragment;
    int lastServerIndex = serverIndex;

    // Picking the server already in use does nothing except dismiss the dialog.
    if (!Objects.equals(lastServerIndex, i)) {
      fragment.needsReload = false;
      List<Server> servers = fragment.getServers();
      // Because needsReload was just set to false, this exits only when there are no servers.
      if (servers == null || servers.isEmpty() || fragment.needsReload) {
        dialogInterface.dismiss();
        return;
      }

      if (fragment.webView != null) {
        fragment.webView.stopLoading();
      }

      fragment.needsReload = true;
      String currentPlayer = fragment.getPlayer();
      BasePlayerActivity.currentServerIndex = i;
      // The player is read before and after the index changes; the same player reloads in place,
      // while a different one opens its activity.
      if (Objects.equals(currentPlayer, fragment.getPlayer())) {
        fragment.loadContent();
      } else {
        fragment.openPlayer(fragment.getCurrentActivityClass());
      }
    }

    dialogInterface.dismiss();
  }
}
