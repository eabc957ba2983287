package data;

/** A MUB post as the module post list shows it. */
public class PostEntity extends cd.PostEntity {}
