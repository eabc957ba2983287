/*
 * Dialog list listener with two modes chosen by kind. Kind 0 handles an episode picked from a
 * single-choice list: it resets the player's stream state, then either loads the episode URL
 * directly or fills the server's episode script template and runs it in the web view, and finally
 * closes both dialogs. Any other kind copies the per-type choices from a TrackSelectionDialog into
 * a TrackParameters builder and hands the result to the callback. The three Object fields are cast
 * to different types in each mode.
 */
package app.webplayer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.c1_2;

import ads.AppPreferences;
import app.bridge.LiveDataHolder;
import bridge.TrackOverride;
import bridge.TrackParameters;
import com.google.common.collect.h0_2;
import com.valtatec.app.model.streaming.Episode;
import com.valtatec.app.model.streaming.Server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DispatchClickListener implements DialogInterface.OnClickListener {
  /**
   * With 0, target is a WebPlayerActivity, payload the episode List and extra the parent dialog;
   * with any other value, target is TrackParameters, payload the TrackSelectionDialog and extra
   * the callback.
   */
  public final int kind;
  public final Object target;
  public final Object payload;
  public final Object extra;

  public DispatchClickListener(Object target, Object payload, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
    this.extra = extra;
  }

  private static String escapeScriptValue(String value) {
    StringBuilder sb = new StringBuilder(value.length());
    for (int k = 0; k < value.length(); k++) {
      char c = value.charAt(k);
      if (c == '\\' || c == '\'' || c == '"' || c == '`' || c == '<' || c == '>' || c == '%'
          || c < 0x20 || c == 0x2028 || c == 0x2029) {
        sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    int kind = this.kind;
    Object extra = this.extra;
    Object payload = this.payload;
    Object target = this.target;
    switch (kind) {
      case 0:
        {
          WebPlayerActivity fragment = (WebPlayerActivity) target;
          List episodes = (List) payload;
          DialogInterface parentDialog = (DialogInterface) extra;
          // The clicked position indexes the episode list directly, since SeasonClickListener
          // builds the titles in the same order.
          Episode episode = (Episode) episodes.get(i);
          fragment.pendingLoad = false;
          fragment.currentUrl = "";
          fragment.servers = new ArrayList<>();
          AppPreferences.setDynamicServerCount(fragment.getApplicationContext(), 0);
          // The lines above have just cleared pendingLoad and currentUrl, so in practice this only
          // checks that the episode is non-null.
          if (episode != null
              && !fragment.pendingLoad
              && TextUtils.isEmpty(fragment.currentUrl)) {
            fragment.pendingLoad = true;
            fragment.currentEpisodeUrl = episode.url;
            Bundle bundle = new Bundle();
            bundle.putString("b_url", episode.url);
            fragment.updateStreamData(bundle);
            // "https" URLs also match this prefix; anything else is treated as an id to substitute
            // into the server's script.
            if (fragment.currentEpisodeUrl.startsWith("http")) {
              fragment.loadVideoUrl();
            } else {
              Server server = fragment.getCurrentServer();
              List<String> jsList = new ArrayList<>();
              if (server != null) {
                // The server's episode scripts are used only when present and non-empty; otherwise
                // the list stays empty and the result may be empty.
                if (server.wvJsEpisode != null && !server.wvJsEpisode.isEmpty()) {
                  jsList = server.wvJsEpisode;
                }
              }

              String jsonList = BasePlayerActivity.toJsonItems(jsList);
              String result = BasePlayerActivity.joinJsonItems(jsonList);

              // Fill the script template with the episode id and a random token.
              if (!TextUtils.isEmpty(result)) {
                if (result.contains("%ID%")) {
                  result = result.replace("%ID%", escapeScriptValue(fragment.currentEpisodeUrl));
                }

                if (result.contains("%RAND%")) {
                  // The episode path asks for 8 random letters; the season path in
                  // SeasonClickListener asks for 6.
                  result = result.replace("%RAND%", WebPlayerActivity.randomLetters(8));
                }

                // Nothing is loaded when the filled template is empty.
                fragment.webView.loadUrl(result);
              }
            }
          }

          // Both the episode list and the season list passed in as extra are closed, so the user
          // returns straight to the player.
          if (dialogInterface != null) {
            dialogInterface.dismiss();
          }

          if (parentDialog != null) {
            parentDialog.dismiss();
          }
          return;
        }
      default:
        {
          TrackSelectionDialog trackSelectionDialog = (TrackSelectionDialog) payload;
          TrackParameters trackParameters = (TrackParameters) target;
          TrackSelectionDialog.TrackSelectionCallback trackSelectionCallback =
              (TrackSelectionDialog.TrackSelectionCallback) extra;
          h0_2 trackTypes = TrackSelectionDialog.supportedTrackTypes;
          TrackParameters.Builder buildUpon = trackParameters.toBuilder();
          // Each supported track type is processed in turn; once every type is done, the built
          // parameters are passed to setParameters on the LiveDataHolder reached through the
          // callback.
          for (int i2 = 0; i2 < trackTypes.d; i2++) {
            int intValue = ((Integer) trackTypes.get(i2)).intValue();
            TrackSelectionDialog.TrackSelectionPage trackSelectionPage =
                trackSelectionDialog.tabPages.get(intValue);
            // A type without a page is left enabled, because the flag is false when the page is
            // null.
            buildUpon.setTrackTypeDisabled(
                intValue, trackSelectionPage != null && trackSelectionPage.showDisabledOption);
            // Old overrides are cleared first, so the page's overrides replace earlier ones
            // instead of adding to them.
            buildUpon.clearOverrides(intValue);
            TrackSelectionDialog.TrackSelectionPage trackSelectionPage2 =
                trackSelectionDialog.tabPages.get(intValue);
            // A missing page gives an empty map, so that type only has its overrides cleared.
            Map overrides =
                trackSelectionPage2 == null ? Collections.emptyMap() : trackSelectionPage2.overrides;
            Iterator it = overrides.values().iterator();
            while (it.hasNext()) {
              buildUpon.addOverride((TrackOverride) it.next());
            }
          }
          ((LiveDataHolder) ((c1_2) trackSelectionCallback).b)
              .setParameters(buildUpon.build());
          return;
        }
    }
  }
}
