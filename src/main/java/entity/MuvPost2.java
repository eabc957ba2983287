package entity;

/** A row of muv_post_recent, the MUV posts played lately. */
public class MuvPost2 extends posts.MuvPost2 {
}
