package model;

/**
 * A MUV recent row. The recent list reads the post under the short names a to t (a module,
 * b player, c title, d date, e dateMillis, f content, g format, h duration, i poster,
 * j thumb, k thumbFull, l streamData, m url, n categories, o tags, p to r badges, t postId); the
 * DAO fills the long names and the paging source copies them over with toShortNames().
 */
public class MuvPost2 extends entity.MuvPost2 {

    public String a, b, c, d, f, g, h, i, j, k, l, m, n, o, p, q, r, t;

    public long e;

    /** Copies the long names that the paging source fills into the short ones the list reads. */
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
