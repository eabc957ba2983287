/*
 * Holds a direct and an indirect OutcomeSourceBody, both reassignable and possibly null; toString
 * prints each body with its own toString, and a null body prints as null.
 */
package app.notify.outcome;

public final class OutcomeSource {
    public OutcomeSourceBody directBody;
    public OutcomeSourceBody indirectBody;

    public OutcomeSource(final OutcomeSourceBody directBody, final OutcomeSourceBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public final String toString() {
        return "OSOutcomeSource{directBody=" + directBody + ", indirectBody=" + indirectBody + '}';
    }
}
