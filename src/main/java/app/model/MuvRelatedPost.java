package app.model;

/** A MUV related post as the YouTube player's related list shows it. */
public class MuvRelatedPost extends entity.MuvRelatedPost {}
