package app.mub.entity;

import entity.RecentPostEntity;

/** A MUB recent post as the latest-posts view model pages it. */
public class LatestPost extends RecentPostEntity {}
