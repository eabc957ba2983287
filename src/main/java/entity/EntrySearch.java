package entity;

import app.data.entries.BaseEntry;

/**
 * A row of entry_search: one feed entry found by a feed search. Its columns are BaseEntry's
 * entries-table fields plus timestamp.
 */
public class EntrySearch extends BaseEntry {
}
