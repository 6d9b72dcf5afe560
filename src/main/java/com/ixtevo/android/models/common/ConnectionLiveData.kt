/*
 * Publishes whether the device has a network connection as a LiveData<Boolean>, and listens only
 * while it has active observers. onActive first posts the current state from activeNetworkInfo,
 * then registers a listener chosen by API level: the default-network callback on N and up, a
 * cellular-or-Wi-Fi callback request on Lollipop to M, and a connectivity-change broadcast
 * receiver below Lollipop. onInactive removes whatever onActive added, using the same Lollipop
 * test.
 */
package com.ixtevo.android.models.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector

class ConnectionLiveData(val context: Context) : LiveData<Boolean>() {

    /**
     * Matches the legacy connectivity-change broadcast, which is registered only below Lollipop.
     */
    var intentFilter: IntentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

    private var connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private lateinit var networkCallback: NetworkCallback

    /**
     * networkCallback stays uninitialised below Lollipop, so every use of it sits behind the same
     * SDK check.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            networkCallback = NetworkCallback(this)
    }

    // Fallback for devices without network callbacks
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateConnection()
        }
    }

    class NetworkCallback(val liveData: ConnectionLiveData) : ConnectivityManager.NetworkCallback() {

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP) override fun onAvailable(network: Network) {
            // postValue is used instead of setValue because network callbacks run off the main
            // thread; the value reaches observers on the main thread.
            liveData.postValue(true)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP) override fun onLost(network: Network) {
            liveData.postValue(false)
        }
    }

    override fun onActive() {
        super.onActive()
        updateConnection()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val builder = NetworkRequest.Builder()
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

            val networkRequest = builder.build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } else {
            context.registerReceiver(networkReceiver, intentFilter)
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } else {
            // Unregistering a receiver that is not registered throws, so the failure is logged as
            // a warning and swallowed instead of propagating.
            try {
                context.unregisterReceiver(networkReceiver)
            } catch (e: Exception) {
                BaseFragmentDagger_MembersInjector.logWarn("ConnectionLiveData", e.toString())
            }
        }
    }

    fun updateConnection() {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A null active network gives false, and a network that is still connecting already counts
        // as connected.
        postValue(activeNetwork?.isConnectedOrConnecting ?: false)
    }
}
