package cd;

/** The mub_post row as the MUB post DAO implementation reads it. */
public class PostEntity extends entity.PostEntity {}
