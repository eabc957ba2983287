/*
 * Dialog click listener that switches the WebPlayerActivity to another server when the clicked row
 * differs from selectedIndex. The dialog is dismissed on every click.
 */
package app.webplayer;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.valtatec.app.model.streaming.Server;

import java.util.List;
import java.util.Objects;

public final class ServerChoiceListener implements DialogInterface.OnClickListener
{
	public final WebPlayerActivity owner;
	public final int selectedIndex;

	public ServerChoiceListener(WebPlayerActivity owner, int selectedIndex)
	{
		this.owner = owner;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		WebPlayerActivity owner = this.owner;

		// Clicking the row that is already selected goes straight to dismiss.
		if (!Objects.equals(Integer.valueOf(selectedIndex), Integer.valueOf(which)))
		{
			owner.serverSelected = false;

			List<Server> servers = owner.getServers();

			if ((servers != null)
					&& !servers.isEmpty()
					&& !owner.serverSelected
			)
			{
				WebView webView = owner.webView;
				if (webView != null)
					webView.stopLoading();

				owner.serverSelected = true;
				// previousUrl is read before currentServerIndex changes. If the new index yields
				// the same URL, the page reloads through loadVideoUrl; otherwise openPlayer is
				// started with the current activity class.
				String previousUrl = owner.getUrl();

				BasePlayerActivity.currentServerIndex = which;
				String currentUrl  = owner.getUrl();

				if (Objects.equals(previousUrl, currentUrl))
					owner.loadVideoUrl();
				else
					owner.openPlayer(owner.getCurrentActivityClass());
			}
		}

	  dialog.dismiss();
	}
}
