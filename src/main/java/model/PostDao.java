package model;

/**
 * A row of mub_post_saved as the MUB saved DAO reads it. The short fields a to t (a module,
 * b player, c title, d date, e dateMillis, f content, g format, h duration, i poster,
 * j thumb, k thumbFull, l streamData, m url, n categories, o tags, p to r badges, s timestamp,
 * t postId) are what the DAO binds.
 */
public class PostDao extends entries.PostDao {

    public String a, b, c, d, f, g, h, i, j, k, l, m, n, o, p, q, r, t;

    public long e, s;

    /** Copies the long names that the callers fill into the short ones that the adapters bind. */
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
        s = timestamp;
        t = postId;
    }

    /** Copies the short names that the paging source fills into the long ones the lists read. */
    public void toLongNames() {
        module = a;
        player = b;
        title = c;
        date = d;
        dateMillis = e;
        content = f;
        format = g;
        duration = h;
        poster = i;
        thumb = j;
        thumbFull = k;
        streamData = l;
        url = m;
        categories = n;
        tags = o;
        badge1 = p;
        badge2 = q;
        badge3 = r;
        timestamp = s;
        postId = t;
    }
}
