/*
 * Long-click listener for which every kind, 0, 1 or any other, returns true. Each long press is
 * therefore reported to Android as handled, whatever the kind.
 */
package app.webplayer;

import android.view.View;

import app.ui.share.WebViewDialogFragment;

public final class LongClickDispatcher implements View.OnLongClickListener
{
	public final int kind;
	
	public LongClickDispatcher(int kind)
	{
		this.kind = kind;
	}
	
	@Override
	public final boolean onLongClick(View v)
	{
		// every kind consumes the long click
		switch (this.kind)
		{
			case 0:
			{
				int flag = WebPlayerActivity.DEFAULT_FLAG;
				return true;
			}
			case 1:
			{
				int flag = WebPlayerActivity2.DEFAULT_FLAG;
				return true;
			}
			default:
			{
				int value = WebViewDialogFragment.DEFAULT_VALUE;
				return true;
			}
		}
	}
}
