package app.entry;

/**
 * The bookmarks page of the drawer: the entry list opened with position 2, which pages the
 * bookmarked entries, turns pull-to-refresh off and opens entries in the single-entry reader.
 */
public class BookmarksFragment extends EntryListFragment2 {
}
