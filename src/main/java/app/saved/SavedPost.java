package app.saved;

/** The MUV saved post as the favourite-icon task receives it. */
public class SavedPost extends saved.SavedPost {
}
