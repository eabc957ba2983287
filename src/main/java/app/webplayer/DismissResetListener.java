/*
 * Dismiss listener that sets the owning PlayerActivity's trackSelectionOpen flag back to false
 * each time its dialog is dismissed.
 */
package app.webplayer;

import android.content.DialogInterface;

public final class DismissResetListener implements DialogInterface.OnDismissListener 
{
	public final PlayerActivity owner;

	public DismissResetListener(PlayerActivity owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onDismiss(DialogInterface dialog){
	  owner.trackSelectionOpen = false;
	}
}
