package app.data.db;

/** A MUB saved post as the saved list shows it. */
public class PostDao extends model.PostDao {}
