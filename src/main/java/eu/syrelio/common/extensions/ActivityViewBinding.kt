package eu.syrelio.common.extensions

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * The screen's binding, inflated with the activity's inflater on first access; the activity still
 * sets its root as the content view itself.
 */
fun <VB : ViewBinding> Activity.viewBinding(inflate: (LayoutInflater) -> VB): Lazy<VB> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }
