/*
 * Runnable with two jobs picked by kind. Kind 0 rebuilds a post record from the activity's bundle,
 * stores it through the app database's post DAO and then calls onPostInserted. Any exception on
 * that path is swallowed, so a failed read or insert also skips the callback. Any other kind
 * stores a fresh random token under refresh_native_ad in shared preferences, but only while the
 * activity is active and in the foreground.
 */
package app.webplayer;

import android.content.Context;
import android.os.BaseBundle;

import com.valtatec.app.AppLifecycleObserver;
import com.valtatec.app.MyApplication;
import com.valtatec.app.db.AppDatabase;

import java.util.UUID;

import app.data.DataProvider;
import model.MuvPost2;

public final class DeferredTask implements Runnable
{
	public final int kind;
	public final BasePlayerActivity target;
	
	public DeferredTask(BasePlayerActivity target, int kind)
	{
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void run()
	{
		final int kind = this.kind;
		final BasePlayerActivity target = this.target;

		switch (kind)
		{
			case 0:
				try
				{
					MyApplication app = (MyApplication) (target.getApplicationContext());
					DataProvider dataProvider = app.getDataProvider();
					final BaseBundle bundle = target.bundle;
					// post_id is read without a default, so a missing key leaves postId null; the
					// keys read with a default fall back to empty strings instead.
					String postIdentifier = bundle.getString("post_id");
					MuvPost2 post = new MuvPost2();
					post.postId = postIdentifier;
					post.module = bundle.getString("m_module", "");
					post.player = bundle.getString("m_module_player", "");
					post.title = bundle.getString("title", "");
					post.duration = bundle.getString("duration", "");
					post.date = bundle.getString("date", "");
					// getLong returns 0 when date_millis is absent.
					post.dateMillis = bundle.getLong("date_millis");
					post.content = bundle.getString("content", "");
					post.format = bundle.getString("format");
					post.poster = bundle.getString("poster", "");
					post.thumb = bundle.getString("thumb","");
					post.thumbFull = bundle.getString("thumbFull","");
					post.streamData = bundle.getString("stream_data", "");
					post.url = bundle.getString("b_url", "");
					post.categories = bundle.getString("b_categories", "");
					post.tags = bundle.getString("b_tags", "");
					post.badge1 = bundle.getString("badge1", "");
					post.badge2 = bundle.getString("badge2", "");
					post.badge3 = bundle.getString("badge3", "");
					// timestamp records when this row was built; it does not come from the bundle.
					post.timestamp = System.currentTimeMillis();

					((AppDatabase) dataProvider.delegate).muvPost2Dao().insertModule(post);
					target.onPostInserted();

				} catch (Exception e)
				{
					// ignored
				}
				break;
			default:
				// If any single check fails nothing is written; for example, a paused or
				// fullscreen activity leaves the preference untouched.
				if (!target.isDestroyed() && !target.isFinishing() 
						&& AppLifecycleObserver.isForeground && !target.isPaused && !target.isFullscreen)
				{
					// A new UUID on each run makes the stored value differ from the previous one,
					// even when nothing else has changed.
					String refreshToken = UUID.randomUUID().toString();
					target.getSharedPreferences(androidx.preference.e_2.a(target), Context.MODE_PRIVATE)
					.edit().putString("refresh_native_ad", refreshToken).apply();
				}
				break;
		}
	}
}
