/*
 * Keeps a fragment's view binding only while the fragment's view lifecycle lives. inflate builds
 * the binding, stores it and registers a DestructionObserver on the view lifecycle. When that
 * lifecycle is destroyed the observer clears the binding and removes itself, so inflate can run
 * again for the next view. requireBinding throws rather than return a missing binding.
 */
package eu.syrelio.utils.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Built only through create.
 */
class FragmentViewBindingHolder<VB : ViewBinding> private constructor(
    private val inflationFunction: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val fragment: Fragment
) {
    private inner class DestructionObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            binding = null
            owner.lifecycle.removeObserver(this)
        }
    }

    private var binding: VB? = null

    @get:JvmName("requireBinding") val requireBinding: VB
        get() {
            // viewLifecycleOwner itself throws when the fragment has no view lifecycle; every
            // other state is at least INITIALIZED, so only DESTROYED fails this check.
            if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                throw IllegalStateException("The fragment's view lifecycle is not initialized")
            }
            return binding ?: throw IllegalStateException("Binding is null")
        }

    fun inflate(inflater: LayoutInflater, container: ViewGroup?): VB {
        if (binding != null) {
            throw IllegalStateException("Binding has already been inflated")
        }
        // false keeps the inflater from adding the view to container.
        return inflationFunction(inflater, container, false).also {
            binding = it
            // viewLifecycleOwner throws if the view lifecycle does not exist yet when inflate
            // runs.
            fragment.viewLifecycleOwner.lifecycle.addObserver(DestructionObserver())
        }
    }

    companion object {
        @JvmStatic
        fun <VB : ViewBinding> create(
            inflationFunction: (LayoutInflater, ViewGroup?, Boolean) -> VB,
            fragment: Fragment
        ): FragmentViewBindingHolder<VB> {
            return FragmentViewBindingHolder(inflationFunction, fragment)
        }
    }
}
