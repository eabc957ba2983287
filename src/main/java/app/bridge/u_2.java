package app.bridge;

/** A track's format (media3 Format), with the fields the track names are made from. */
public class u_2 extends m1.u_2 {
    /** label */
    public String b;
    /** language */
    public String c;
    /** roleFlags */
    public int e;
    /** bitrate */
    public int h = -1;
    /** codecs */
    public String i;
    /** channelCount */
    public int y = -1;
    /** sampleRate */
    public int z = -1;
}
