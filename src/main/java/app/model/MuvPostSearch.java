package app.model;

/** The muv_post_search row as the search paging source reads it; the search grid takes it as a dd.MuvPostSearch. */
public class MuvPostSearch extends dd.MuvPostSearch {
}
