/*
 * Adds to the MIC grid page a Callback type that receives each loaded Typeface.
 */
package app.tasks2

import android.graphics.Typeface

/** The MIC grid page, with the callback that DispatchRunnable code 0 tells of a loaded typeface. */
open class GridModuleFragment : app.mic.GridModuleFragment() {

    interface Callback {
        fun onTypefaceLoaded(typeface: Typeface)
    }
}
