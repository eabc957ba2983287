/*
 * Three levels of sending urgency; the declaration order fixes each constant's ordinal.
 */
package datatransport;

/**
 * How soon an event is sent.
 */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
