/*
 * Subclass of util.WorkNameBuilder; the protected constructor limits creation to subclasses.
 */
package text;

/**
 * Work names under this package's name; see util.WorkNameBuilder.
 */
public class WorkNameBuilder extends util.WorkNameBuilder {
    protected WorkNameBuilder() {
    }
}
