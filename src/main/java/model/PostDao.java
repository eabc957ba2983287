package model;

/**
 * A row of mub_post_saved as the MUB saved DAO reads it. The DAO binds the short names of
 * BaseRecord (toShortNames() copies the callers' long names into them) and its paging source
 * fills them (toLongNames() copies them back for the lists).
 */
public class PostDao extends entries.PostDao {
}
