/*
 * Reports whether the device has an active Wi-Fi or mobile network, using the older NetworkInfo
 * API.
 */
package eu.syrelio.common.listener

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkUtil {
    companion object {
        var TYPE_CONNECTED = true
        var TYPE_NOT_CONNECTED = false

        fun getConnectivityStatus(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            // Any other active type, such as Ethernet, and no active network at all both yield
            // TYPE_NOT_CONNECTED, which is false unless reassigned.
            if (null != activeNetwork) {
                if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) return TYPE_CONNECTED
                if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) return TYPE_CONNECTED
            }
            return TYPE_NOT_CONNECTED
        }
    }
}
