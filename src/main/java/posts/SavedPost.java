package posts;

/**
 * A row of muv_post_saved as the MUV saved grid shows it. The page source fills the long names
 * and copies them into the short ones that MuvSavedFragment.buildArguments reads.
 */
public class SavedPost extends entity.SavedPost {

    public String a, b, c, d, f, g, h, i, j, k, l, m, n, o, p, q, r, t;

    public long e;

    /** Copies the long names that the page source fills into the short ones. */
    public void toShortNames() {
        a = module;
        b = player;
        c = title;
        d = date;
        e = dateMillis;
        f = content;
        g = format;
        h = duration;
        i = poster;
        j = thumb;
        k = thumbFull;
        l = streamData;
        m = url;
        n = categories;
        o = tags;
        p = badge1;
        q = badge2;
        r = badge3;
        t = postId;
    }
}
