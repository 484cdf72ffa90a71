/*
 * Epoxy list item that shows the driver's photo, headquarter and name, with a button to add the
 * driver as a favourite. The holder binds the view binding once per view, and bind fills it from
 * the DriverInfo. Equality covers only the DriverInfo and the base model state. A model that
 * differs only in the listener set through setOnAddFavoriteClicked therefore compares equal.
 */
package eu.syrelio.features.maps.active

import android.view.View
import android.view.ViewParent
import androidx.core.view.isVisible
import app.binding.ButtonTextsBinding
import app.imageload.GlideUtils
import app.res.DrawableRes
import app.res.LayoutRes
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import syvano.DriverInfo

internal class DriverModel(
    private val driverInfo: DriverInfo
) : EpoxyModelWithHolder<DriverModel.DriverHolder>() {

    internal class DriverHolder : EpoxyHolder() {
        lateinit var binding: ButtonTextsBinding
            private set

        override fun bindView(itemView: View) {
            binding = ButtonTextsBinding.bind(itemView)
        }
    }

    private var onAddFavoriteClicked: (() -> Unit)? = null

    override fun bind(holder: DriverHolder) {
        super.bind(holder)

        val binding = holder.binding

        // The placeholder drawable shows until the driver image has loaded.
        GlideUtils.withView(binding.imageView)
            .load(driverInfo.driverImage)
            .placeholder(DrawableRes.driverPlaceholder)
            .centerCrop()
            .into(binding.imageView)

        binding.titleText.text = driverInfo.headquarter
        binding.subtitleText.text = driverInfo.name

        // The button is hidden whenever the favourite status does not allow favouriting; the
        // listener is still attached but cannot be tapped while hidden.
        binding.button.isVisible = FavoriteStatusKt.canBeFavorited(driverInfo.favoriteStatus)
        // The field is read at click time, so a listener set after binding still takes effect; a
        // null listener makes the tap do nothing.
        binding.button.setOnClickListener { onAddFavoriteClicked?.invoke() }
    }

    override fun getDefaultLayout(): Int = LayoutRes.driverItem

    override fun createNewHolder(parent: ViewParent): DriverHolder {
        return DriverHolder()
    }

    /**
     * Returns this so it can be chained with id and addTo, as the controller does.
     */
    fun setOnAddFavoriteClicked(listener: (() -> Unit)?): DriverModel {
        onAddFavoriteClicked = listener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as DriverModel

        if (driverInfo != other.driverInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + driverInfo.hashCode()
        return result
    }
}
