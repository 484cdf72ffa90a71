/*
 * Custom ViewGroup that draws a destination pin at its centre and places one inflated detail card
 * above it. Setting address updates the card's visibility, texts and corner shapes. When the state
 * kind changes, it animates a 0..1 level that lifts the card and the connecting line by
 * levelTravel and sets the pin drawable's level. parentInsets and mapInsets shift the card and pin
 * toward the centre of the visible map area. Clicks on the card report the current Pin's address,
 * and haptic feedback fires when a lowering animation ends on a Pin that requests it.
 */
package eu.syrelio.features.maps.order.target

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import app.binding.OrderDetailsBinding2
import eu.syrelio.api.model.order.Address
import app.location3.DisplayInsets
import app.res.DimenIds
import res.Drawables
import res.Strings
import app.res.StyleableAttrs
import java.text.NumberFormat

class DestinationMarkerView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
	private val binding: OrderDetailsBinding2

	private val pinDrawable: Drawable
	private val paint: Paint
	private val numberFormat: NumberFormat

	private val cornerRadius: Float

	var address: PinState = PinState.Pin()
		set(value) {
			if (field == value) return

			// Only a change of state kind animates; Pin to Pin with a new duration just rebinds.
			// Empty targets 1 (raised), while Pin and Hidden target 0 (resting).
			if (field::class != value::class) {
				@Suppress("CascadeIf")
				val target = if (value is PinState.Pin) 0f else if (value == PinState.Hidden) 0f else 1f
				animateLevel(target)
			}

			// Must be assigned before updateForAddressState, which reads address.
			field = value

			updateForAddressState()
		}

	var onPinClickedListener: ((Address?) -> Unit)? = null

	private val pinOffset: Int
	private val levelTravel: Float
	private var animator: Animator? = null

	/**
	 * 0 means resting and 1 means fully raised; it drives the card translation, the pin drawable
	 * level (0..10000) and where the line is drawn.
	 */
	private var level = 0f

	/**
	 * Their corner radii are rewritten for each state: fully rounded when no details are shown,
	 * and rounded on the left only when details are shown.
	 */
	private val cornerDrawables: List<GradientDrawable>

	var parentInsets: DisplayInsets = DisplayInsets.zero
		set(value) {
			field = value
			updateTranslation()
		}

	/**
	 * With the other insets at zero, this default moves the card and pin up by 250 px.
	 */
	var mapInsets: DisplayInsets = DisplayInsets.zero.copy(bottom = 500)
		set(value) {
			field = value
			updateTranslation()

			invalidate()
		}

	init {
		val inflater = LayoutInflater.from(context)
		// The inflated card becomes child 0, which layout, measuring, translation and click
		// handling all rely on.
		binding = OrderDetailsBinding2.inflateInto(inflater, this)

		pinDrawable = ContextCompat.getDrawable(context, Drawables.destinationPin)!!
		paint = Paint().apply {
			color = Color.argb(0xf5, 0x0, 0x0, 0x0)
			isAntiAlias = true
			style = Paint.Style.STROKE
			strokeWidth
		}

		numberFormat = NumberFormat.getIntegerInstance()

		cornerRadius = resources.getDimension(DimenIds.markerCornerRadius)

		setWillNotDraw(false)

		getChildAt(0).setOnClickListener { notifyPinClicked() }

		val array = context.obtainStyledAttributes(attrs, StyleableAttrs.destinationMarkerView, 0, 0)
		val density = resources.displayMetrics.density
		// Defaults are 56dp for the card's gap above centre, 24dp for the extra lift at level 1
		// and 2dp for the line width.
		pinOffset = array.getDimensionPixelSize(StyleableAttrs.destinationMarkerViewPinOffset, (56f * density).toInt())
		levelTravel = array.getDimension(StyleableAttrs.destinationMarkerViewLevelTravel, 24f * density)
		paint.strokeWidth = array.getDimension(StyleableAttrs.destinationMarkerViewStrokeWidth, 2f * density)
		array.recycle()

		cornerDrawables = binding.loadingFrame.background
			.flatten()
			.filterIsInstance(GradientDrawable::class.java)
	}

	private fun animateLevel(target: Float) {
		// Cancels any running animation so two animators never write level at once; the new one
		// starts from the current level, so reversing mid-way is smooth.
		animator?.cancel()

		if (level == target) return

		val animator = ValueAnimator.ofFloat(level, target)
		// Raising eases in and out; lowering only accelerates.
		animator.interpolator = if (target == 1f) AccelerateDecelerateInterpolator() else AccelerateInterpolator()
		animator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
		// On each frame, level moves the card, sets the pin level (e.g. 0.5 gives 5000) and
		// redraws the line.
		animator.addUpdateListener { level = it.animatedValue as Float;updateTranslation();pinDrawable.level =
			(level * 10000).toInt();invalidate() }
		this.animator = animator
		animator.start()
		// The listener captures the target, so its end callback knows whether this run was
		// lowering.
		animator.addListener(HapticAnimatorListener(target))
	}

	private fun updateForAddressState() {
		when (val address = address) {
			is PinState.Empty -> {
				binding.loadingFrame.show(true)

				binding.addressLayout.visibility = GONE
				binding.chevron.visibility = GONE
				binding.durationMinutes.visibility = GONE
				binding.captionMinutes.visibility = GONE

				cornerDrawables.forEach {
					it.cornerRadius = cornerRadius
				}
			}
			is PinState.Hidden -> {
				binding.loadingFrame.hide()

				binding.addressLayout.visibility = VISIBLE
				binding.chevron.visibility = VISIBLE
				binding.captionMinutes.visibility = GONE
				binding.durationMinutes.visibility = VISIBLE
				binding.durationMinutes.text = "?"
				// Hidden shows "?" minutes and a fixed label in place of the address text.
				binding.title.visibility = GONE;binding.priceText.setText(Strings.hiddenAddressLabel)

				cornerDrawables.forEach {
					it.cornerRadii =
						floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
				}
			}
			is PinState.Pin -> {
				val duration = address.duration
				// A negative duration counts as none, so the empty icon shows instead of the
				// duration.
				val hasDuration = duration != null && duration >= 0

				binding.duration.visibility = if (hasDuration) VISIBLE else GONE
				binding.iconEmpty.visibility = if (hasDuration) GONE else VISIBLE

				val hasDetails = address.address != null

				// The loading indicator is hidden only when both the address and the duration are
				// present.
				binding.loadingFrame.setIndicatorHidden(hasDetails && duration != null)

				if (hasDetails) {
					cornerDrawables.forEach {
						it.cornerRadii =
							floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
					}
				} else {
					cornerDrawables.forEach {
						it.cornerRadius = cornerRadius
					}
				}
				binding.title.visibility = VISIBLE
				binding.captionMinutes.visibility = VISIBLE
				binding.durationMinutes.visibility = VISIBLE

				// A null duration leaves durationMinutes with whatever text it held before.
				if (duration != null) {
					binding.durationMinutes.text = numberFormat.format(duration)
				}

				binding.addressLayout.visibility = if (hasDetails) VISIBLE else GONE
				binding.chevron.visibility = if (hasDetails) VISIBLE else GONE

				val addressData = address.address
				// Shows the first display part of the address, or clears the text when there is no
				// address.
				binding.priceText.text = addressData?.getDisplayParts()?.firstOrNull()
			}
		}
	}

	private fun notifyPinClicked() {
		// Empty and Hidden states pass null to the listener.
		val address = (address as? PinState.Pin)?.address
		onPinClickedListener?.invoke(address)
	}

	/**
	 * Half the difference between the map and parent insets, with top pushing down and bottom
	 * pushing up; e.g. a map bottom of 500 with all else zero gives -250.
	 */
	private val mapInsetTranslation: Float
		get() = mapInsets.top / 2f - parentInsets.top / 2f - mapInsets.bottom / 2f + parentInsets.bottom / 2f

	private fun updateTranslation() {
		val target = getChildAt(0) ?: return
		// At level 1 with a 24dp travel, the card sits 24dp higher than at rest.
		target.translationY = mapInsetTranslation - levelTravel * level
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		val saved = canvas.save()

		// The pin is centred in this view and shifted by the same inset offset as the card; the
		// centring uses integer division.
		canvas.translate(
			((width - pinDrawable.intrinsicWidth) / 2).toFloat(),
			(height - pinDrawable.intrinsicHeight) / 2 + mapInsetTranslation
		)

		pinDrawable.draw(canvas)

		// Relative to the pin centre, the line runs from -pinOffset - lift up to -lift, so its
		// length always equals pinOffset.
		val offset = (-pinOffset) + (-levelTravel * level)

		canvas.translate(pinDrawable.bounds.exactCenterX(), pinDrawable.bounds.exactCenterY())
		canvas.drawLine(0f, offset, 0f, -levelTravel * level, paint)

		canvas.restoreToCount(saved)
	}

	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		val target = getChildAt(0)!!
		val left = (width - target.measuredWidth) / 2
		// The card's bottom sits pinOffset above the vertical centre, before any translation.
		val top = height / 2 - target.measuredHeight - pinOffset
		target.layout(left, top, left + target.measuredWidth, top + target.measuredHeight)

		updateTranslation()
		invalidate()
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)

		pinDrawable.setBounds(0, 0, pinDrawable.intrinsicWidth, pinDrawable.intrinsicHeight)

		// Exactly one child is required, and the inflated card supplies it.
		check(childCount == 1) { "Must have 1 child" }

		val target = getChildAt(0)
		// The card may take up to the full size given to this view, but no more.
		target.measure(
			MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
			MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
		)
	}

	/**
	 * Treats pinDrawable as a drawable of this view as well as any known to super.
	 */
	override fun verifyDrawable(who: Drawable): Boolean {
		return who === pinDrawable || super.verifyDrawable(who)
	}

	private inner class HapticAnimatorListener(private val target: Float) : Animator.AnimatorListener {

		override fun onAnimationRepeat(animation: Animator) {
		}

		override fun onAnimationCancel(animation: Animator) {
		}

		override fun onAnimationStart(animation: Animator) {
		}

		override fun onAnimationEnd(animation: Animator) {
			// Only lowering animations (target 0) can trigger feedback.
			if (target != 0f) return

			// Reads address when the animation ends, so a state set during the animation decides
			// whether feedback fires.
			val pin = address
			if (pin is PinState.Pin && pin.hapticFeedback) {
				this@DestinationMarkerView.performHapticFeedback(
					HapticFeedbackConstants.KEYBOARD_TAP,
					HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
				)
			}
		}
	}
}
