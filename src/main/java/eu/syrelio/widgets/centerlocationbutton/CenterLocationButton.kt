/*
 * Round image button whose icon and tint show a location-permission state. The init block sets a
 * square minimum size from a dimension resource and a bordered circle background. It takes its
 * outline from that background and centers the icon without enlarging it. No icon appears until
 * setStyle maps a CenterLocationButtonStyle to an icon and a tint and applies both.
 */
package eu.syrelio.widgets.centerlocationbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.res.ResourcesCompat
import kotlin.math.roundToInt
import locationbutton.CenterLocationButtonStyle
import eu.syrelio.R

class CenterLocationButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyle) {

    init {
        // getDimension gives pixels as a float; both minimums round it, so 47.6 becomes 48.
        resources.getDimension(R.dimen.dimensions_button_size).let {
            minimumHeight = it.roundToInt()
            minimumWidth = it.roundToInt()
        }

        setBackgroundResource(R.drawable.background_circle_regular_bordered)
        outlineProvider = ViewOutlineProvider.BACKGROUND
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    fun setStyle(centerLocationButtonStyle: CenterLocationButtonStyle) {
        // The when is used as an expression over the enum, so a new style value will not compile
        // until it gets its own pair.
        val (drawableId, tintId) = when (centerLocationButtonStyle) {
            CenterLocationButtonStyle.GRANTED_FINE ->
                R.drawable.dracula_svg__icon_location to
                    R.color.centerlocationbutton_locationapproved
            CenterLocationButtonStyle.GRANTED_COARSE ->
                R.drawable.dracula_svg__icon_location_approximate to
                    R.color.centerlocationbutton_locationapprovedapproximately
            CenterLocationButtonStyle.DENIED ->
                R.drawable.dracula_svg__icon_location_denied to
                    R.color.centerlocationbutton_locationdenied
        }

        setImageResource(drawableId)
        // The color is resolved with the current theme, so colors that refer to theme attributes
        // resolve too.
        setImageTintList(
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    resources,
                    tintId,
                    context.theme
                )
            )
        )
    }
}
