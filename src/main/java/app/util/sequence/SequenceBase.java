/*
 * Empty subclass of d3_2 that SequenceUtils extends.
 */
package app.util.sequence;

import com.onesignal.d3_2;

public class SequenceBase extends d3_2 {
}
