package app.webplayer;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener
{
	@Override
	public final boolean onLongClick(View v)
	{
		int flag = PlayerActivity.lastFlag;
		// consume the long click
		return true;
	}
}
