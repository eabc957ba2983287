package model;

import app.model2.BaseRecord;

/**
 * A related post row (tables mav_post_related and mub_post_related). The MAV DAO fills the long
 * field names, the MUB DAO the short ones (a module, b player, c title, d date, e dateMillis,
 * f content, g format, h duration, i poster, j thumb, k thumbFull, l streamData, m url,
 * n categories, o tags, p to r badges, s timestamp, t postId; held by BaseRecord).
 */
public class RelatedPost extends entity.RelatedPost {
}
