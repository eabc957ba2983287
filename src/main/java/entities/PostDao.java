package entities;

/** A MUB saved post as the saved worker refreshes it. */
public class PostDao extends cd.PostDao {}
