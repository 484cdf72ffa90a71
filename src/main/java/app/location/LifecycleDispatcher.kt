package app.location

import android.os.Bundle

class LifecycleDispatcher : MapLifecycle {

    /**
     * A set, so adding the same listener twice has no effect.
     */
    private val listeners = mutableSetOf<MapLifecycle>()

    /**
     * -1 means not created or destroyed, 0 created or stopped, 1 started, 2 resumed.
     */
    private var state = -1

    private var savedState: Bundle? = null

    fun addListener(listener: MapLifecycle) {
        listeners.add(listener)
        // Late listeners replay every step up to the current state, so they catch up to the host
        // lifecycle.
        if (state >= 0) listener.onCreate(savedState)
        if (state >= 1) listener.onStart()
        if (state >= 2) listener.onResume()
    }

    override fun onStart() {
        state = 1
        for (listener in listeners) {
            listener.onStart()
        }
    }

    override fun onStop() {
        // After onStop the host is still created, so late listeners receive onCreate only.
        state = 0
        savedState = null

        for (listener in listeners) {
            listener.onStop()
        }
    }

    override fun onDestroy() {
        // A listener added after destroy is not replayed onCreate for the dead host.
        state = -1
        for (listener in listeners) {
            listener.onDestroy()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        state = 0
        savedState = savedInstanceState

        for (listener in listeners) {
            listener.onCreate(savedInstanceState)
        }
    }

    override fun onPause() {
        state = 1
        for (listener in listeners) {
            listener.onPause()
        }
    }

    override fun onResume() {
        state = 2
        for (listener in listeners) {
            listener.onResume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        for (listener in listeners) {
            listener.onSaveInstanceState(outState)
        }
    }
}
