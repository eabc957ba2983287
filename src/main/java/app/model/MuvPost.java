package app.model;

/** The muv_post row as the MUV post paging source reads it; the grid adapter takes it as a posts.MuvPost. */
public class MuvPost extends posts.MuvPost {
}
