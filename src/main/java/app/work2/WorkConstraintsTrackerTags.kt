/*
 * Holds the prefixed WorkManager logger tag for constraint tracking logs.
 */
package app.work2

import androidx.work.Logger

object WorkConstraintsTrackerTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
