package dd;

/** A row of muv_post_saved as the MUV saved DAO reads and writes it. */
public class SavedPost extends saved.SavedPost {}
