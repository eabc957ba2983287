/*
 * Attaches a suppressed exception to a cause, using Throwable.addSuppressed when the detected SDK
 * level is 19 or higher, or when no SDK level can be read, and the inherited SuppressionSupport
 * method otherwise.
 */
package app.compat2

import app.compat.SuppressionSupport

open class ThrowableSuppressor : SuppressionSupport() {
    // Below API 19 the base implementation is used instead of Throwable.addSuppressed.
    final override fun addSuppressedException(cause: Throwable, exception: Throwable) {
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedException(cause, exception)
        }
    }

    object SdkVersion {
        @JvmStatic
        val sdkInt: Int? = run {
            // SDK_INT is read through reflection, so the lookup also works where android.os.Build
            // is absent. A non-positive value or any failure yields null.
            try {
                val clazz = Class.forName("android.os.Build\$VERSION")
                val field = clazz.getField("SDK_INT")
                val versionCode = field.get(null) as? Int
                versionCode?.takeIf { it > 0 }
            } catch (e: Throwable) {
                null
            }
        }
    }
}
