/*
 * Wraps Timber so every call logs under the per-instance tag, with a category prefix from
 * Constants and then the tag at the start of the message. Each method picks its own priority:
 * audioCatch and e log as errors, w as a warning, v as verbose, audio and i as info, and the rest
 * at debug.
 */
package alr.apps.dictionary.utils.debug

import alr.apps.dictionary.utils.Constants

import timber.log.Timber

/**
 * The logTag is used both as the Timber tag and inside the message text, so it appears twice in
 * each output line.
 */
class Debug(
    private val logTag: String
) {
    fun audio(message: String) {
        Timber.tag(logTag).i("${Constants.LOG_TAG_PREFIX_AUDIO}$logTag: $message")
    }

    fun audioCatch(message: String) {
        Timber.tag(logTag).e("${Constants.LOG_TAG_PREFIX_AUDIO_CATCH}$logTag: $message")
    }

    fun admob(message: String) {
        Timber.tag(logTag).d("${Constants.LOG_TAG_PREFIX_ADMOB}$logTag: $message")
    }

    fun applovin(message: String) {
        Timber.tag(logTag).d("${Constants.LOG_TAG_PREFIX_MAX}$logTag: $message")
    }

    fun e(message: String) {
        Timber.tag(logTag).e("${Constants.LOG_TAG_PREFIX_E}$logTag: $message")
    }

    fun v(message: String) {
        Timber.tag(logTag).v("${Constants.LOG_TAG_PREFIX_V}$logTag: $message")
    }

    fun d(message: String) {
        Timber.tag(logTag).d("${Constants.LOG_TAG_PREFIX_D}$logTag: $message")
    }

    fun firebase(message: String) {
        Timber.tag(logTag).d("${Constants.LOG_TAG_PREFIX_FIREBASE}$logTag: $message")
    }

    fun i(message: String){
        Timber.tag(logTag).i("${Constants.LOG_TAG_PREFIX_I}$logTag: $message")
    }

    fun w(message: String) {
        Timber.tag(logTag).w("${Constants.LOG_TAG_PREFIX_W}$logTag: $message")
    }

    fun ads(message: String) {
        Timber.tag(logTag).d("${Constants.LOG_TAG_PREFIX_ADS}$logTag: $message")
    }
}
