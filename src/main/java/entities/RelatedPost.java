package entities;

/** A MUB related post as the related worker builds it. */
public class RelatedPost extends model.RelatedPost {}
