/*
 * Dialog click listener whose kind, fixed at construction, decides how target is treated. Kind 0
 * casts it to WebPlayerActivity and selects the clicked server. Any other kind casts it to
 * OptionsDialogFragment and closes its j0_3 dialog. kind must match target's real type, or the
 * cast throws ClassCastException.
 */
package app.webplayer;

import android.content.DialogInterface;

import app.ui.share.OptionsDialogFragment;

public final class ActionClickDispatcher implements DialogInterface.OnClickListener
{
	public final int kind;
	public final Object target;
	
	public ActionClickDispatcher(Object target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		final int type = this.kind;
		final Object target = this.target;
		
		switch (type)
		{
			case 0:
				WebPlayerActivity owner = (WebPlayerActivity) target;
				
				// Both fields are reset before selectServer is called with which, the position of
				// the clicked item.
				owner.serverSelected = false;
				owner.currentUrl = "";
				owner.selectServer(which);

				dialog.dismiss();
				break;
			default:
				androidx.fragment.app.p_2 currFragment = (OptionsDialogFragment) target;
				int tmp = OptionsDialogFragment.DEFAULT_VALUE;
			  
				// In this branch only j0_3 is dismissed, not the clicked dialog, and a null j0_3
				// is skipped.
				if (currFragment.j0_3 != null) 
				{
					currFragment.j0_3.dismiss();
				}
				break;
		}
	}
}
