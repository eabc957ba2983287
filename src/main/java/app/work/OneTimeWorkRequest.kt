/*
 * Builds one-time work requests. The builder sets its input merger to OverwritingInputMerger, and
 * c() creates the request by passing the builder's a, b and c parts to WorkRequest.
 */
package app.work

import androidx.work.OverwritingInputMerger

class OneTimeWorkRequest(
    builder: OneTimeWorkRequestBuilder
) : WorkRequest(builder.a, builder.b, builder.c) {

    class OneTimeWorkRequestBuilder(workerClass: Class<*>) :
        WorkRequest.WorkRequestBuilder(workerClass) {

        init {
            b.d = OverwritingInputMerger::class.java.name
        }

        override fun d(): WorkRequest.WorkRequestBuilder {
            return this
        }

        override fun c(): WorkRequest {
            return OneTimeWorkRequest(this)
        }
    }
}
