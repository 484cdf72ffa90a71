package app.overlay

import android.widget.FrameLayout
import app.binding.ImageBinding

/** The overlay's view: the binding's root. */
internal val ImageBinding.rootView: FrameLayout
    get() = root
