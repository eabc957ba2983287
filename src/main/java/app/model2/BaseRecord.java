/*
 * Holds one post as plain public fields with no checks, in two parallel sets: long names and
 * one-letter short names for the same twenty columns. The sets are not linked; a value written
 * under one name is seen under the other only after toShortNames or toLongNames copies it across.
 * Each copy overwrites all twenty targets, nulls and zeros included, so code that fills one set
 * must call the matching copy before anything reads the other set.
 */
package app.model2;

/**
 * Shared fields of the post records (one per module table and list kind). The 20 post columns
 * (postId to timestamp) are the ones the DAO implementations bind and read by name; the others
 * are what the lists and detail screens read. Strings stay null and numbers 0 until assigned.
 */
@SuppressWarnings({"NotNullFieldNotInitialized", "unused"})
public class BaseRecord {

    public int id;

    public String postId;

    public String module;

    public String player;

    public String title;

    public String date;

    public long dateMillis;

    public String content;

    public String format;

    public String duration;

    public String poster;

    public String thumb;

    public String thumbFull;

    public String streamData;

    public String url;

    public String categories;

    public String tags;

    public String badge1;

    public String badge2;

    public String badge3;

    public long timestamp;

    // Ids.
    public int mavModuleId;

    public String pid;

    public String recordId;

    // Text of the list rows and detail screens.
    public String album;

    public String artist;

    public String genre;

    public String tag;

    public String entryTitle;

    public String postTitle;

    public String subtitle;

    public String description;

    public String excerpt;

    public String titleStyle;

    public String type;

    public String link;

    public String image;

    public String views;

    public String contentVersion;

    public int version;

    public int status;

    // Times in milliseconds.
    public long pubTime;

    // The post columns under the short names that some lists read and some DAOs bind: a module,
    // b player, c title, d date, e dateMillis, f content, g format, h duration, i poster, j thumb,
    // k thumbFull, l streamData, m url, n categories, o tags, p to r badges, s timestamp, t postId.
    public String a, b, c, d, f, g, h, i, j, k, l, m, n, o, p, q, r, t;

    // Only e and s are longs, matching dateMillis and timestamp.
    public long e, s;

    /** Copies the long names into the short ones. */
    public void toShortNames() {
        // Call after setting the long names and before anything reads a to t; a long name left
        // null overwrites its short twin with null.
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

    /** Copies the short names into the long ones. */
    public void toLongNames() {
        // The reverse copy: e and s carry the two long times, t carries postId, and every long
        // name is replaced even when its short twin was never set.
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
