package youtube;

/**
 * The videos of one YouTube channel or playlist tab of the MAV module: the list of
 * app.search.MavListFragment, under the name MavTabsFragment checks for.
 */
public class YoutubeListFragment extends app.search.YoutubeListFragment {
}
