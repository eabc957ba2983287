package posts;

/**
 * A row of muv_post_saved as the MUV saved grid shows it. The page source fills the long names
 * and copies them with toShortNames() into the short ones that MuvSavedFragment.buildArguments
 * reads.
 */
public class SavedPost extends entity.SavedPost {
}
