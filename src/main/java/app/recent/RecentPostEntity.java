package app.recent;

/** A played post stored in the recent list; the same row as entity.RecentPostEntity. */
public class RecentPostEntity extends entity.RecentPostEntity {
}
