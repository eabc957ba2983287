package app.bridge;

/** A request that a registry entry registers while it has listeners. */
public class Request {
}
