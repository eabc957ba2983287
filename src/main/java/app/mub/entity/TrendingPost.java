package app.mub.entity;

import model.PostDao;

/** A MUB saved post as the trending view model pages it. */
public class TrendingPost extends PostDao {}
