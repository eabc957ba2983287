/*
 * Wraps the platform attribution MeasurementManager behind suspend functions, so callers can
 * register sources and triggers and read the API status from coroutines. The abstract class fixes
 * the calls callers depend on. PlatformMeasurementApi implements them by fetching the manager once
 * from the Context. Each implemented call suspends in suspendCancellableCoroutine and hands the
 * platform a direct executor and an OutcomeReceiver from asOutcomeReceiver. It then resumes when
 * the platform reports a result or an error.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    /**
     * Lint's API-level and class-verification checks are silenced, so nothing in this class checks
     * the device's platform version before calling MeasurementManager.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementApi(context: Context) : MeasurementApi() {
        /**
         * The !! makes construction fail with a NullPointerException when the Context returns no
         * MeasurementManager, so later calls use the manager without a null check.
         */
        val manager: MeasurementManager =
                context.getSystemService(MeasurementManager::class.java)!!

        override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
            // The executor runs the receiver callback on whichever thread the platform delivers
            // it, and the result value is ignored; a platform error is rethrown from this suspend
            // call, so callers see failures as exceptions.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(
                        uri,
                        inputEvent,
                        { command -> command.run() },
                        continuation.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            // Suspends the same way as registerSource, with only the trigger Uri passed to the
            // platform.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(
                        trigger,
                        { command -> command.run() },
                        continuation.asOutcomeReceiver()
                )
            }
        }

        /**
         * Always throws a [NullPointerException].
         */
        suspend fun registerWebSource(
                request: WebSourceRequest
        ) {
            suspendCancellableCoroutine<Unit> {
                buildWebSourceRequest()
                throw NullPointerException()
            }
        }

        /**
         * Always throws a [NullPointerException].
         */
        suspend fun registerWebTrigger(
                request: WebTriggerRequest
        ) {
            suspendCancellableCoroutine<Unit> {
                buildWebTriggerRequest()
                throw NullPointerException()
            }
        }

        /**
         * Always throws a [NullPointerException].
         */
        suspend fun deleteRegistrations(
                deletionParam: DeletionRequestParams
        ) {
            suspendCancellableCoroutine<Unit> {
                buildDeletionRequest()
                throw NullPointerException()
            }
        }

        /**
         * Gets the [MeasurementManager]'s API status
         *
         * @return Integer representing the measurement API's status.
         */
        override suspend fun getMeasurementApiStatus(): Int {
            // Resumes with the integer the platform passes to the receiver's onResult, or throws
            // the error it reports.
            return suspendCancellableCoroutine { continuation ->
                manager.getMeasurementApiStatus(
                        { command -> command.run() },
                        continuation.asOutcomeReceiver()
                )
            }
        }

        companion object {
            @JvmStatic
            fun buildDeletionRequest() {
                DeletionRequest.Builder()
                throw NullPointerException()
            }

            @JvmStatic
            fun buildWebSourceRequest() {
                throw NullPointerException()
            }

            @JvmStatic
            fun buildWebTriggerRequest() {
                throw NullPointerException()
            }
        }
    }

    /**
     * Register an attribution source.
     *
     * @param attributionSource Source App's attribution source
     * @param inputEvent the input event of the user interaction, if any
     */
    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    /**
     * Register a trigger.
     *
     * @param trigger the Uri to register
     */
    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun getMeasurementApiStatus(): Int
}
