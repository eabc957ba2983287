/*
 * WebView download listener for a ModuleWebViewActivity. When showInterstitial returns true, the
 * URL is stored in overrideUrl instead of being opened; otherwise AppUtils.openDownload opens it.
 * Empty or null URLs do nothing, and any exception is swallowed.
 */
package app.webplayer;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;

import ads.AppUtils;

public final class WebDownloadListener implements DownloadListener 
{
	public final ModuleWebViewActivity activity;
	
	public WebDownloadListener(ModuleWebViewActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) 
	{
		String currentUrl = ModuleWebViewActivity.currentUrl;
		ModuleWebViewActivity activity = this.activity;

		try 
		{
			if (!TextUtils.isEmpty(url)) 
			{
				if (activity.showInterstitial(activity, activity.getInterstitialAdKey())) 
				{
					activity.overrideUrl = url;
				}
				else
				{
					AppUtils.openDownload(activity, url);
				}
			}
		} catch (Exception e) 
		{
			// ignored
		}
	}

}
