/*
 * Stores a PlayerActivity, an item index and a Context for a k1_2.a_2 callback; all three are
 * fixed at construction.
 */
package app.webplayer;

import android.content.Context;

import androidx.appcompat.widget.k1_2;

public final class MenuClickListener implements k1_2.a_2 
{
	public final PlayerActivity owner;
	public final int index;
	public final Context context;

	public MenuClickListener(PlayerActivity owner, int index, Context context)
	{
		this.owner = owner;
		this.index = index;
		this.context = context;
	}
}
