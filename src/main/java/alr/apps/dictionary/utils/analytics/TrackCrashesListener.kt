/*
 * Supplies App Center's crash reporting with per-report decisions. Every report is processed and
 * sent without waiting for the user to confirm. Each report carries its stack trace as one text
 * attachment. The before-send, sent and failed callbacks only log the report at error level
 * through Debug.
 */
package alr.apps.dictionary.utils.analytics

import alr.apps.dictionary.utils.debug.Debug

import com.microsoft.appcenter.crashes.CrashesListener
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog
import com.microsoft.appcenter.crashes.model.ErrorReport

class TrackCrashesListener : CrashesListener {

    private val logTag: String = this.javaClass.simpleName
    private val debug: Debug by lazy { Debug(logTag) }

    override fun shouldProcess(report: ErrorReport?): Boolean {
        return true // Always process the report
    }

    override fun getErrorAttachments(report: ErrorReport?): Iterable<ErrorAttachmentLog> {
        // Return custom text attachments.
        val stackTrace = report?.stackTrace
        // If the report or its stack trace is null, the attachment holds fixed placeholder text
        // instead, so exactly one attachment is returned either way.
        val textAttachment = ErrorAttachmentLog.attachmentWithText(
            stackTrace ?: "No stack trace available",
            "stack_trace.txt"
        )
        return listOf(textAttachment)
    }

    override fun shouldAwaitUserConfirmation(): Boolean {
        // No consent dialog is shown before sending
        return false
    }

    override fun onBeforeSending(report: ErrorReport?) {
        debug.e("onBeforeSending report: $report")
    }

    override fun onSendingSucceeded(report: ErrorReport?) {
        debug.e("onSendingSucceeded report: $report")
    }

    override fun onSendingFailed(report: ErrorReport?, e: Exception?) {
        debug.e("onSendingFailed report: $report and Exception: $e")
    }
}
