package app.search;

/**
 * The YouTube channel or playlist list (MavListFragment) under the name its list observer casts
 * to. youtube.YoutubeListFragment and app.youtube.YoutubeListFragment extend it.
 */
public class YoutubeListFragment extends MavListFragment {
}
