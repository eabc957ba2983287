/*
 * Handles a season picked from WebPlayerActivity's season list. If the season has episodes, it
 * shows an episode chooser whose picks go to DispatchClickListener kind 0. Otherwise it loads the
 * season itself, either by URL or through the server's season script in the web view, then shows a
 * loading dialog and schedules a BackgroundTask on the main looper. All state, such as seasons,
 * current URLs, pendingLoad, the handler and the dialog, lives on the activity and is shared with
 * the dispatch listener.
 */
package app.webplayer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import ads.AppPreferences;
import app.background.BackgroundTask;
import com.valtatec.app.R;
import com.valtatec.app.model.streaming.Episode;
import com.valtatec.app.model.streaming.Season;
import com.valtatec.app.model.streaming.Server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class SeasonClickListener implements DialogInterface.OnClickListener {
  public final WebPlayerActivity fragment;

  public SeasonClickListener(WebPlayerActivity fragment) {
    this.fragment = fragment;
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
    ArrayList<Season> seasons = fragment.seasons;
    Season season = seasons.get(i);
    List<Episode> episodes = season.episodes;
    if (episodes != null && !episodes.isEmpty()) {
      // Every other season's episode list is replaced with an empty one, so only this season keeps
      // its episodes, and a later click on another season takes the direct-load branch below. Each
      // season's url must be non-null for this comparison.
      fragment.currentSeasonUrl = season.url;
      for (int itemPosition = 0; itemPosition < seasons.size(); itemPosition++) {
        if (!seasons.get(itemPosition).url.equals(season.url)) {
          seasons.get(itemPosition).episodes = new ArrayList<>();
        }
      }

      ArrayList<String> episodeSlugs = new ArrayList<>();
      CharSequence[] episodeTitles = new CharSequence[episodes.size()];
      for (int itemPosition = 0; itemPosition < episodes.size(); itemPosition++) {
        episodeSlugs.add(episodes.get(itemPosition).url);
        episodeTitles[itemPosition] = episodes.get(itemPosition).title;
      }

      // This preselects the episode currently playing: if its URL is the third in the list, index
      // 2 is checked. With a duplicate URL, indexOf gives the first match, and -1 leaves nothing
      // checked.
      int selectedEpisodePosition =
          !TextUtils.isEmpty(fragment.currentEpisodeUrl)
                  && episodeSlugs.contains(fragment.currentEpisodeUrl)
              ? episodeSlugs.indexOf(fragment.currentEpisodeUrl)
              : -1;
      AlertDialog.Builder builder = new AlertDialog.Builder(fragment);
      // Positions start at zero, so position 0 is titled as season 1.
      builder.setTitle(fragment.getString(R.string.title_tam_season_num, String.valueOf(i + 1)));
      // Passing the season dialog as extra lets a pick or Cancel close both the episode list and
      // the season list.
      builder.setSingleChoiceItems(
          episodeTitles,
          selectedEpisodePosition,
          new DispatchClickListener(fragment, episodes, dialogInterface, 0));
      builder.setNegativeButton(R.string.cancel, new DismissClickListener(dialogInterface));
      AlertDialog dialog = builder.create();
      dialog.show();
    } else {
      fragment.pendingLoad = false;
      fragment.currentUrl = "";
      fragment.servers = new ArrayList<>();
      AppPreferences.setDynamicServerCount(fragment.getApplicationContext(), 0);
      // Having just been reset, this condition always holds here.
      if (!fragment.pendingLoad && TextUtils.isEmpty(fragment.currentUrl)) {
        fragment.pendingLoad = true;
        fragment.currentSeasonUrl = seasons.get(i).url;
        Bundle bundle = new Bundle();
        bundle.putString("b_url", fragment.currentSeasonUrl);
        fragment.updateStreamData(bundle);
        if (fragment.currentSeasonUrl.startsWith("http")) {
          fragment.loadVideoUrl();
        } else {
          Server server = fragment.getCurrentServer();
          List<String> jsList = new ArrayList<>();
          if (server != null) {
            // Season scripts are used only when present; without them the template is empty and
            // nothing is loaded into the web view.
            if (server.wvJsSeason != null && !server.wvJsSeason.isEmpty()) {
              jsList = server.wvJsSeason;
            }
          }

          String jsonList = BasePlayerActivity.toJsonItems(jsList);
          String result = BasePlayerActivity.joinJsonItems(jsonList);

          // Fill the script template with the season id and a random token.
          if (!TextUtils.isEmpty(result)) {
            if (result.contains("%ID%")) {
              result = result.replace("%ID%", escapeScriptValue(fragment.currentSeasonUrl));
            }

            if (result.contains("%RAND%")) {
              result = result.replace("%RAND%", WebPlayerActivity.randomLetters(6));
            }

            fragment.webView.loadUrl(result);
          }
        }

        // The loading dialog can be dismissed by the user; the delayed task is not tied to it.
        fragment.dialog = new Dialog(fragment);
        fragment.dialog.setContentView(R.layout.layout_loading_center);
        fragment.dialog.setCancelable(true);
        fragment.dialog.show();
        try {
          // Pending callbacks from an earlier pick are dropped, so only one delayed task is ever
          // queued; any failure here is ignored.
          if (fragment.handler != null) {
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.handler = null;
          }
        } catch (Exception ignored) {
        }

        fragment.handler = new Handler(Looper.getMainLooper());
        BackgroundTask task = new BackgroundTask(fragment, 9);
        Server server = fragment.getCurrentServer();
        // The delay is the server's seasonDelaySeconds when it is at least 1, otherwise 5: a value
        // of 3 gives 3000 ms, while 0 or no server gives 5000 ms.
        fragment.handler.postDelayed(
            task,
            TimeUnit.SECONDS.toMillis(
                server != null && server.seasonDelaySeconds >= 1
                    ? server.seasonDelaySeconds
                    : 5));
      }
    }
  }
}
