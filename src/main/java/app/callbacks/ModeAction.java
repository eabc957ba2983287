/*
 * Keeps a mode and an event time; invoke calls Q with the event time when mode is 0, and C0 with
 * no arguments for any other mode.
 */
package app.callbacks;

public final class ModeAction implements p1.m_2.a_2 {
    public final int mode;
    public final u1.b_2.a_2 action;

    public ModeAction(u1.b_2.a_2 eventTime, int mode) {
        this.mode = mode;
        this.action = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((u1.b_2) obj).Q(this.action);
                return;
            default:
                ((u1.b_2) obj).C0();
                return;
        }
    }
}
