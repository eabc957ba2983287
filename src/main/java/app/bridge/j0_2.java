package app.bridge;

/** The player as the player controls see it (media3 Player). */
public interface j0_2 {
    /** isCommandAvailable */
    boolean H(int command);

    /** getTrackSelectionParameters */
    r0_2 R();

    /** setTrackSelectionParameters */
    void T(r0_2 parameters);
}
