/*
 * Long-click listener that answers true for any view, so Android treats each long press as
 * handled.
 */
package app.webplayer;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener
{
	@Override
	public final boolean onLongClick(View v)
	{
		int flag = WebPlayerActivity.DEFAULT_FLAG;
		// consume the long click
		return true;
	}
}
