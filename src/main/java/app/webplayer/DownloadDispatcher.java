/*
 * WebView download listener whose kind fixes the target's type and what happens to a download URL.
 * Kind 0 hands it to a PlayerActivity as media. Kind 1 routes it through an EntryDetailFragment's
 * interstitial check. Other kinds open it from a SettingsFragment. Empty or null URLs are ignored,
 * and exceptions are swallowed.
 */
package app.webplayer;

import android.graphics.Rect;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import app.entry.EntryDetailFragment;
import app.ads.rewarded.SettingsFragment;
import ads.AppUtils;

public final class DownloadDispatcher implements DownloadListener 
{
	public final int kind;
	public final Object target;

	public DownloadDispatcher(Object target, int kind) 
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength)
	{
		final int kind = this.kind;
		final Object target = this.target;
		
		switch (kind)
		{
			case 0:
				PlayerActivity activity = (PlayerActivity) target;
				
				try
				{
					if (!TextUtils.isEmpty(url))
					{
						activity.loadMediaUrl(url);
					}
				} catch (Exception e) 
				{
					// ignored
				}
				break;
			case 1:
			 Rect tempRect = EntryDetailFragment.tempRect;
			 EntryDetailFragment fragment = (EntryDetailFragment) target;
				
				try 
				{
					if (!TextUtils.isEmpty(url)) 
					{
						// When an interstitial is ready, the URL is parked in pendingExternalUrl
						// and the host is notified instead of opening it now; otherwise it opens
						// at once.
						if (fragment.isInterstitialReady(fragment.c0())) 
						{
							fragment.pendingExternalUrl = url;
							fragment.notifyHostActivity(fragment.c0());
						}
						else
						{
							AppUtils.openDownload(fragment.c0(), url);
						}
					}
				} catch (Exception e) 
				{
					// ignored
				}

				break;
			default:
				SettingsFragment currFragment = (SettingsFragment) target;
				int tmp = SettingsFragment.DEFAULT_VALUE;
				
				try 
				{
					if (!TextUtils.isEmpty(url)) 
					{
						AppUtils.openDownload(currFragment.c0(), url);
					}
				} catch (Exception e) 
				{
					// ignored
				}
				break;
		}
	}
}
