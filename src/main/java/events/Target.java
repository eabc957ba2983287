/*
 * Has a single abstract method, so a lambda can serve as a Target that receives each Event.
 */
package events;

/**
 * Receives events.
 */
public interface Target {
    void onEvent(Event event);
}
