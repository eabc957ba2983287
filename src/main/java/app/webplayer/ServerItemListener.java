/*
 * Reads and resets shared fields of WebPlayerActivity, so it must be built with the activity whose
 * dialog it serves.
 */
package app.webplayer;

import android.content.DialogInterface;

import com.valtatec.app.model.streaming.Server;

import java.util.Objects;

/**
 * A pick in the page's own server list (the dynamic server button): a server other than the one
 * playing is loaded through selectServer, then the dialog closes.
 */
public final class ServerItemListener implements DialogInterface.OnClickListener {
    public final WebPlayerActivity activity;
    public final int kind;

    public ServerItemListener(WebPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebPlayerActivity a = activity;
        // A null list or an index outside it skips loading instead of throwing on get.
        if (a.servers != null && which >= 0 && which < a.servers.size()) {
            Server server = (Server) a.servers.get(which);
            // Objects.equals tolerates a null url on either side; picking the playing server only
            // closes the dialog.
            if (!Objects.equals(server.url, a.currentServerUrl)) {
                if (a.webView != null) a.webView.stopLoading();
                // Both are reset before selectServer runs, so it sees no earlier selection or url.
                a.serverSelected = false;
                a.currentUrl = "";
                a.selectServer(which);
            }
        }
        // Runs on every path, including an invalid index or the same server.
        dialog.dismiss();
    }
}
