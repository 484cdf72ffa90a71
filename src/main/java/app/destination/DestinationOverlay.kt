/*
 * Shows a destination marker and a time-of-arrival label on a map overlay layout. attach inflates
 * the label and creates the marker on first use, positions both at the destination, and adds them
 * to the parent; detach removes them. setDestination stores new destination state, moves both
 * views and rebinds the label. It needs attach to have run first. When the info is Hidden, it
 * places the label at PointLatLng.zero.
 */
package app.destination

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import app.location3.PointLatLng
import app.res.DrawableRes
import eu.syrelio.databinding.ItemOverlayDestinationTimeOfArrivalBinding
import eu.syrelio.features.maps.MapOverlayLayout
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class DestinationOverlay {
    /**
     * Stays null until the first attach; detach and setDestination depend on it being set.
     */
    private var binding: ItemOverlayDestinationTimeOfArrivalBinding? = null
    /**
     * Created together with binding in attach; reading it earlier throws.
     */
    private lateinit var marker: ImageView
    private var destination: DestinationModel = DestinationModel.getDefault()

    /**
     * Only Time info updates the label; for Hidden the views keep their previous state.
     */
    private fun bindTimeOfArrival(itemBinding: ItemOverlayDestinationTimeOfArrivalBinding) {
        (destination.displayInfo as? DisplayInfo.Time)?.let { info ->
            val toa = info.timeOfArrival
            with(itemBinding) {
                // A Time with a null arrival hides the text instead of formatting it.
                timeOfArrival.isVisible = toa != null
                if (toa != null) {
                    timeOfArrival.text = toa.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
                }
            }
        }
    }

    private fun bindLayout(itemBinding: ItemOverlayDestinationTimeOfArrivalBinding) {
        bindTimeOfArrival(itemBinding)
        itemBinding.loadingFrame.setIndicatorHidden(true)
    }

    private fun inflateBinding(parent: ViewGroup): ItemOverlayDestinationTimeOfArrivalBinding {
        val inflater = LayoutInflater.from(parent.context)
        // Passing the parent with attachToParent false gives the root layout params from the
        // parent, which attach casts to LatLngLayoutParams, without adding the view yet.
        return ItemOverlayDestinationTimeOfArrivalBinding.inflate(/* inflater = */ inflater, /* parent = */parent, /* attachToParent = */false)
    }

    fun attach(parent: ViewGroup) {
        // The view is inflated and the marker created only on the first attach; later attaches
        // reuse both.
        val binding = binding ?: inflateBinding(parent).also {
            binding = it
            marker = ImageView(parent.context).apply {
                setImageResource(DrawableRes.destinationMarker)
            }
        }

        (binding.root.layoutParams as MapOverlayLayout.LatLngLayoutParams).apply {
            latLng = destination.position
        }
        // The marker gets its layout params from the parent when it is added, so the cast below
        // must come after addView.
        parent.addView(/* child = */marker)
        (marker.layoutParams as MapOverlayLayout.LatLngLayoutParams).apply {
            centered = true
            latLng = destination.position
        }

        bindLayout(binding)
        parent.addView(/* child = */binding.root)
    }

    fun detach(parent: ViewGroup) {
        binding?.let {
            // Does nothing if attach never ran; the binding and marker are kept for a later
            // attach.
            parent.removeView(it.root)
            parent.removeView(marker)
        }
    }

    fun setDestination(destination: DestinationModel) {
        // An equal data-class value returns early, so the views are not moved or rebound.
        if (destination == this.destination) return
        this.destination = destination
        // Throws IllegalStateException if called before attach.
        checkNotNull(binding).also { binding ->
            val position = if (destination.displayInfo == DisplayInfo.Hidden) PointLatLng.zero else destination.position
            (binding.root.layoutParams as MapOverlayLayout.LatLngLayoutParams).apply {
                // Converts 16 dp to pixels, for example 32 px at density 2.
                margin = (16f * binding.root.resources.displayMetrics.density).toInt()
                // The label is moved only when its position changes; the marker always follows the
                // destination.
                if (position != latLng) {
                    latLng = position
                    // Reassigning the params makes the view lay out again at its new position.
                    binding.root.layoutParams = this
                }
                (marker.layoutParams as MapOverlayLayout.LatLngLayoutParams).latLng = destination.position
                // The marker's params were changed in place, so a layout pass is requested
                // explicitly.
                marker.requestLayout()
            }

            bindLayout(binding)
        }
    }
}
