/*
 * Service connection that only logs connect and disconnect callbacks at error level, with
 * component name and binder; the binder is not kept.
 */
package eu.syrelio.features.maps.active

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import timber.log.Timber

class ServiceLogConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        Timber.e("onServiceConnected $name $binder")
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Timber.e("onServiceDisconnected $name")
    }
}
