/*
 * Tracks whether the device has a network with internet capability and exposes that as LiveData.
 * Construction first posts the current state, then registers a ConnectivityManager callback that
 * posts true on onAvailable and false on onLost. The owner stops those updates with
 * unregisterNetworkCallback. isNetworkAvailable is a separate synchronous check that reads the
 * active network through the application context instead of this instance's manager.
 */
package alr.apps.dictionary.utils.network

import alr.apps.dictionary.app.AppApplication
import alr.apps.dictionary.utils.debug.Debug
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class NetworkHelper(context: Context) {

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /************* ** Live Data
     */
    private val _observeNetworkAvailable = MutableLiveData<Boolean>()
    val observeNetworkAvailable: LiveData<Boolean>
        get() = _observeNetworkAvailable

    /**
     * Lazy, so logTag is read only on first use. The first use is from init, and property
     * initializers run in order, so logTag below is already assigned by then.
     */
    private val debug by lazy { Debug(logTag) }

    private val logTag: String = this.javaClass.simpleName

    init {
        checkCurrentNetwork()

        registerNetworkCallback()
    }

    fun isNetworkAvailable(): Boolean {
        val context = AppApplication.appContext
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Null capabilities, as when no network is active, give false.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun checkCurrentNetwork() {
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        val isConnected = networkCapabilities?.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ) ?: false

       // postValue lets construction happen on any thread. If several values are posted before the
       // main thread runs, observers receive only the last one.
       _observeNetworkAvailable.postValue(isConnected)
    }

    private fun registerNetworkCallback() {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        debug.v("registerNetworkCallback()")
        // The callback is kept in a field so unregisterNetworkCallback can hand the same instance
        // back to the manager.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                _observeNetworkAvailable.postValue(true)
            }

            override fun onLost(network: Network) {
                _observeNetworkAvailable.postValue(false)
            }
        }
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
    }

    fun unregisterNetworkCallback() {
        debug.v("unregisterNetworkCallback()")
        // A null field makes repeat calls a no-op; clearing it after unregistering keeps it that
        // way.
        networkCallback?.let {
            debug.v("unregisterNetworkCallback() -> networkCallback != null")
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
    }
}
