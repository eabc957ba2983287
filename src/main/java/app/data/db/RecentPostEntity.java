package app.data.db;

/** A MUB recent post as the recent list shows it. */
public class RecentPostEntity extends entity.RecentPostEntity {}
