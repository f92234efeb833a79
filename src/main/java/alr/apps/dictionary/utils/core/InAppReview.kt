package alr.apps.dictionary.utils.core

import alr.apps.dictionary.utils.debug.Debug

import android.app.Activity
import android.content.Context

import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InAppReview {
    private val logTag: String = this.javaClass.simpleName
    private val debug: Debug by lazy { Debug(logTag) }

    fun setupReview(context: Context, activity: Activity) {
        // A new main-thread scope is made on every call, and nothing here cancels it.
        val coroutineScopeMainThread = CoroutineScope(Dispatchers.Main)

        coroutineScopeMainThread.launch {
            // The try covers only the setup calls. The listeners run later, so exceptions thrown
            // inside them are not caught here.
            try {
                val manager = ReviewManagerFactory.create(context)
                debug.d("setupReview()")
                val request = manager.requestReviewFlow()

                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        debug.e("addOnCompleteListenerIsSuccessful: $reviewInfo")

                        // The activity passed to setupReview hosts the review dialog, while the
                        // context is used only to create the manager.
                        val flow = manager.launchReviewFlow(activity, reviewInfo)

                        flow.addOnCompleteListener {
                            debug.e("addOnCompleteListenerFlow: $reviewInfo")

                            // The flow has finished. The API does not indicate whether the user
                            // reviewed or not, or even whether the review dialog was shown. Thus, no
                            // matter the result, we continue our app flow.
                        }
                    } else {
                        // There was some problem, log or handle the error code.
                        handleFailure(task.exception)
                    }
                }
            } catch (e: Exception) {
                debug.e("Exception: $e")
            }
        }
    }

    /**
     * Only a ReviewException carries an error code. Any other exception, or null, is just logged.
     */
    private fun handleFailure(exception: Exception?) {
        debug.e("addOnCompleteListenerIsNotSuccessful: $exception")
        if (exception is ReviewException) {
            val reviewErrorCode: Int = exception.errorCode
            debug.e("reviewErrorCode: $reviewErrorCode")
        } else {
            debug.e("reviewErrorCode else: $exception")
        }
    }
}
