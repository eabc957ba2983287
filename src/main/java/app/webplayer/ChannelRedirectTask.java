/*
 * Runs one result reported by page script, which JsBridge.notifyUI posts to the UI thread. Only
 * code -100 with a payload containing "101" or "150" does anything. It sets the player's
 * redirected flag, which onRestart uses to back out, and passes AppUtils.openUrl a string
 * formatted with the bundle's video id or, failing that, the player URL's "channel" parameter.
 */
package app.webplayer;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import ads.AppUtils;

public final class ChannelRedirectTask implements Runnable {
	
	public final WebPlayerActivity2.JsBridge bridge;
	public final int resultCode;
	public final String payload;
	public final WebPlayerActivity2 activity;
	
	@Override
	public final void run() {
		WebPlayerActivity2.JsBridge bridge = this.bridge;
		bridge.getClass();
		int code = resultCode;
		WebPlayerActivity2 player = this.activity;
		if (code == -100) {
			
			String message = this.payload;
			
			if (!TextUtils.isEmpty(message) && (message.contains("101") || message.contains("150"))) {
				
				String videoId = AppUtils.extractVideoId(player.bundle.getString("b_url"));
				String channel = player.getUrl();
				
				try {
					// If the URL is opaque, getQueryParameter throws and channel keeps the whole
					// player URL. A missing parameter yields null, which the emptiness check below
					// treats as no channel.
					channel = Uri.parse(channel).getQueryParameter("channel");
				} catch (Exception ignore) {
				}
				
				// A usable id must be exactly 11 characters and must not be "live_stream". A
				// 10-character id, for example, falls through to the channel branch.
				if (TextUtils.isEmpty(videoId) || videoId.equalsIgnoreCase("live_stream") || videoId.length() != 11) {
					if (TextUtils.isEmpty(channel) || !channel.startsWith("")) {
						return;
					}
					
					player.redirected = true;
					Activity webPlayerActivity = bridge.activityRef.get();
					if (webPlayerActivity != null && !webPlayerActivity.isDestroyed() && !webPlayerActivity.isFinishing()) {
						AppUtils.openUrl(webPlayerActivity, String.format("https://www.youtube.com/channel/%s", channel));
						return;
					}
					
					return;
				}
				
				player.redirected = true;
				Activity webPlayerActivity = bridge.activityRef.get();
				if (webPlayerActivity != null && !webPlayerActivity.isDestroyed() && !webPlayerActivity.isFinishing()) {
					AppUtils.openUrl(webPlayerActivity, String.format("", videoId));
				}
			}
			
			
		} else if (code != 0) {
			if (code == 1) {
				int DEFAULT_FLAG = WebPlayerActivity2.DEFAULT_FLAG;
				player.getClass();
			}
		} else {
			int DEFAULT_FLAG = WebPlayerActivity2.DEFAULT_FLAG;
			player.getClass();
		}
	}
	
	public ChannelRedirectTask(WebPlayerActivity2.JsBridge bridge, int resultCode, String jsonString, WebPlayerActivity2 webPlayerActivity2) {
		this.bridge = bridge;
		this.resultCode = resultCode;
		this.payload = jsonString;
		this.activity = webPlayerActivity2;
	}

}
