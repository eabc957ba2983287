/*
 * Long-click listener that returns true for any view, so no long press goes past it.
 */
package app.webplayer;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener
{
	@Override
	public final boolean onLongClick(View v)
	{
		int flag = PlayerActivity.DEFAULT_INDEX;
		// consume the long click
		return true;
	}
}
