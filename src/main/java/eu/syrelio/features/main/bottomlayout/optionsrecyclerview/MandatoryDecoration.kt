/*
 * Paints a colored strip along the right edge of each visible row whose item is mandatory but has
 * no data yet. The parent must be an OptionsRecyclerView and its adapter an
 * OptionsRecyclerViewAdapter implementing IMandatory, or the casts throw. getItemOffsets reserves
 * no extra space. onDrawOver sets each child's right padding and then draws, per row, either the
 * colored strip or a zero-width transparent rect.
 */
package eu.syrelio.features.main.bottomlayout.optionsrecyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import at.norvatix.a3utilities.A3Device

class MandatoryDecoration(context: Context, @ColorInt color: Int) : RecyclerView.ItemDecoration() {

	private val mColorPaint = Paint()
	private val mTransparentPaint = Paint()
	/**
	 * Right padding given to every child at draw time, converted from 16dp to pixels.
	 */
	private val paddingSpace: Int = A3Device.getPixelForDp(context, 16)
	private val lineThickness: Int = A3Device.getPixelForDp(context, 8)

	init {
		mColorPaint.color = color
		mTransparentPaint.color = ContextCompat.getColor(context, android.R.color.transparent)
	}

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val layoutParams = view.layoutParams as RecyclerView.LayoutParams
		val position = layoutParams.viewAdapterPosition

		val adapter = parent.adapter as IMandatory
		if (adapter.isMandatory(position)) {
			outRect.set(0, 0, 0, 0)
		} else {
			outRect.setEmpty()
		}
	}

	override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		// Smart-casts parent so isDataAvailable can be called on it.
		parent as OptionsRecyclerView
		val myAdapter = parent.adapter as OptionsRecyclerViewAdapter
		val childCount = parent.childCount

		for (i in 0 until childCount) {
			val view = parent.getChildAt(i)
			val params = view.layoutParams as RecyclerView.LayoutParams

			// Handle padding at draw time
			view.setPadding(view.paddingLeft, view.paddingTop, paddingSpace, view.paddingBottom)

			val position = params.viewAdapterPosition
			// Rows being removed or not yet bound report NO_POSITION and are skipped, so
			// getOptionData never receives it.
			if (position != RecyclerView.NO_POSITION) {
				val adapter = parent.adapter as IMandatory
				val canMark = adapter.isMandatory(position)

				// Check if data is available for related position
				val optionData = myAdapter.getOptionData(position)
				val requestHasData = parent.isDataAvailable(optionData)

				// Mark line with the given color
				val left: Float
				val top: Float
				val right: Float
				val bottom: Float
				val paint: Paint
				// Only an item that is mandatory and still lacks data gets the colored strip.
				if (canMark && !requestHasData) {
					// Mandatory line
					left = view.right.toFloat() - lineThickness
					top = view.top.toFloat()
					right = view.right.toFloat()
					bottom = view.bottom.toFloat()
					paint = mColorPaint
				} else {
					// Transparent line
					left = view.right.toFloat()
					top = view.top.toFloat()
					right = view.right.toFloat()
					bottom = view.bottom.toFloat()
					paint = mTransparentPaint
				}

				c.drawRect(left, top, right, bottom, paint)
			}
		}
	}
}
