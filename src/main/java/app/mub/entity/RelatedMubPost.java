package app.mub.entity;

import model.RelatedPost;

/** A MUB related post as the related view model pages it. */
public class RelatedMubPost extends RelatedPost {}
