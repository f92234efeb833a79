package alr.apps.dictionary

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Runs each test in a sandbox of its own, so that every test starts the app in a new process:
 * the app's singletons (preferences, database, ad objects) start afresh, as on a device.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("process." + method.declaringClass.name + "." + method.name)
            .build()
}
