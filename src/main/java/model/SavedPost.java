package model;

import records.PostRecord;

/**
 * A row of mav_post_saved. Some lists read the post under the short field names a to t (a module,
 * b player, c title, d date, e dateMillis, f content, g format, h duration, i poster,
 * j thumb, k thumbFull, l streamData, m url, n categories, o tags, p to r badges, s timestamp,
 * t postId, held by BaseRecord); the DAO fills only the long names.
 */
public class SavedPost extends PostRecord {
}
