package eu.syrelio.common

import android.content.Context
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

class MenuIconTinter {
    companion object {
        /**
         * This method is to make colorize menu item icons. set the color to some non-black transparent color
         * if you need.
         * @param context - context
         * @param item - menu item on which to perform the tinting
         * @param color The color id.
         */
        fun tintMenuItemIcon(context: Context, item: MenuItem, @ColorRes color: Int) {
            // Fails with a NullPointerException when the item has no icon; wrapping allows tinting
            // on every API level.
            val drawable = DrawableCompat.wrap(item.icon!!)
            // The color is a resource id, resolved through the context, not a color value.
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color))
            item.icon = drawable
        }
    }
}
