package alr.apps.dictionary.utils.debug

import timber.log.Timber

/**
 * Wraps Timber with one tag per instance. Every message starts with an "@!" marker and a category,
 * so logs can be filtered by marker as well as by tag.
 */
class Debug(
    private val logTag: String
) {
    fun audio(message: String) {
        Timber.tag(logTag).i("@!AUDIO $logTag: $message")
    }

    /**
     * Same category as audio but logged at error level, for caught failures.
     */
    fun audioCatch(message: String) {
        Timber.tag(logTag).e("@!AUDIO_CATCH $logTag: $message")
    }

    fun admob(message: String) {
        Timber.tag(logTag).d("@!ADS_ADMOB $logTag: $message")
    }

    fun applovin(message: String) {
        Timber.tag(logTag).d("@!ADS_MAX $logTag: $message")
    }

    fun e(message: String) {
        Timber.tag(logTag).e("@!E $logTag: $message")
    }

    fun v(message: String) {
        Timber.tag(logTag).v("@!V $logTag: $message")
    }

    fun d(message: String) {
        Timber.tag(logTag).d("@!D $logTag: $message")
    }

    fun firebase(message: String) {
        Timber.tag(logTag).d("@!F$logTag: $message")
    }

    fun i(message: String){
        Timber.tag(logTag).i("@!I $logTag: $message")
    }

    fun w(message: String) {
        Timber.tag(logTag).w("@!W $logTag: $message")
    }

    fun ads(message: String) {
        Timber.tag(logTag).d("@!ADS $logTag: $message")
    }
}
