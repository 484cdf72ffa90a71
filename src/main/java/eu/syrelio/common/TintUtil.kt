package eu.syrelio.common

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.DrawableCompat
import android.view.MenuItem

/**
 * Enforce correct colouring of icons
 */
class TintUtil {

    companion object {

        /**
         * Replaces the icon of the menu item with a tinted copy.
         */
        fun tintMenuIcon(context: Context, item: MenuItem, @ColorRes color: Int) {
            // Wrapping lets the tint apply through DrawableCompat on all supported API levels
            // instead of changing the original icon.
            val wrapped = DrawableCompat.wrap(item.icon.mutate())
            DrawableCompat.setTint(wrapped, context.resources.getColor(color))
            item.icon = wrapped
        }
    }
}
