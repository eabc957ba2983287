package cd;

/** A saved MUB post as FeedPostAdapter binds it (mub_post_saved). */
public class PostDao extends app.data.db.PostDao {}
