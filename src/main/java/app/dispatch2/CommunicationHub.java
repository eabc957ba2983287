package app.dispatch2;

/** Connects a player with the listeners of its events (media3 session connector). */
public final class CommunicationHub {
}
