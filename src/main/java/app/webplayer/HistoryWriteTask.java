/*
 * Runnable that records one history row. It copies name, position and offset into a Settings2,
 * stamps the current time as endTime, and inserts the row through the settings DAO when persist is
 * true. Any failure is swallowed.
 */
package app.webplayer;

import android.content.Context;

import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;

import java.util.Objects;

import app.data.DataProvider;
import app.model2.Settings2;

public final class HistoryWriteTask implements Runnable
{
	public final PlayerActivity owner;
	public final String name;
	public final int position;
	public final long offset;
	public final boolean persist;

	public HistoryWriteTask(PlayerActivity owner, String name, int position, long offset, boolean persist)
	{
		this.owner    = owner;
		this.name     = name;
		this.position = position;
		this.offset   = offset;
		this.persist = persist;
	}
	
	@Override
	public final void run()
	{
		String name = this.name;
		int position = this.position;
		long offset = this.offset;
		Context owner = this.owner;
		DataProvider dataProvider;

		try 
		{
			dataProvider  = ((MyApplication) (owner.getApplicationContext())).getDataProvider();
			Settings2 settings = new Settings2();
			// A null name throws here, and the catch below swallows it, so no row is written.
			settings.name = Objects.requireNonNull(name);
			settings.level = position;
			settings.startTime = offset;
			settings.endTime = System.currentTimeMillis();
			// With persist false the row is built but never stored.
			if (this.persist)
			{
				((AppDatabase) dataProvider.delegate).settingsDao().insert(settings);
			}
		} catch (Exception ex) 
		{
			// ignored
		}

		return;
	}
}
