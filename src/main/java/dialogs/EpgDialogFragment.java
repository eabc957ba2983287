package dialogs;

import app.ui.share.WebViewDialogFragment;

/** The EPG sheet of the players: the web sheet that shows the post's EPG page. */
public class EpgDialogFragment extends WebViewDialogFragment {
}
