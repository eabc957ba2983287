package app.youtube;

/**
 * The YouTube tab that TabSetupTask builds, with args kind_id, unique_id and is_channel.
 */
public class YoutubeListFragment extends youtube.YoutubeListFragment {
}
