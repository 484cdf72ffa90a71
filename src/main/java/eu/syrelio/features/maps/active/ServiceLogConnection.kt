package eu.syrelio.features.maps.active

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import logging.Logger

/**
 * Only logs connect and disconnect at error level; the binder is never kept or used.
 */
class ServiceLogConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        Logger.error("onServiceConnected $name $binder")
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Logger.error("onServiceDisconnected $name")
    }
}
