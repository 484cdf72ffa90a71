/*
 * Draws one product tile that animates between a compact state (title above the icon) and a
 * selected state (content beside a rotated icon, plus a badge). Selection changes animate
 * animationProgress between 0 and 1. Its setter applies alpha and icon transforms through
 * applyProgress and requests a new layout. onMeasure widens the tile by the content holder's
 * width, scaled by progress, and leaves vertical room for the rotated icon. onLayout places the
 * title at the top, the icon below it, the badge under the icon centre and the content holder to
 * the icon's right.
 */
package eu.syrelio.features.maps.order.product

import app.binding.LoadingStateBinding
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import res.Drawables
import app.imageload.DrawableImageTarget
import app.imageload.GlideUtils
import kotlin.math.max

class ProductView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    val binding = LoadingStateBinding.inflateInto(LayoutInflater.from(context), this)
    private val interpolator = AccelerateDecelerateInterpolator()
    private var animator: ValueAnimator? = null

    /**
     * A positive value caps the content holder's width with AT_MOST; otherwise it is measured
     * unconstrained.
     */
    var selectedMaxWidth: Int = -1
        set(value) {
            if (field == value) {
                return
            }
            field = value
            requestLayout()
        }

    /**
     * Equality covers id, title and badge, so assigning an equal product skips rebinding; progress
     * is reapplied so the badge visibility follows the new badge.
     */
    var product: Product = Product.getEmpty()
        set(value) {
            if (field == value) {
                return
            }
            field = value
            needsUpdate = true
            bindTexts()
            applyProgress(animationProgress)
        }

    private var needsUpdate: Boolean = false
    /**
     * Starts outside 0 and 1 so the first selection call always records a state.
     */
    private var selectedFraction = -1f
    private var animationProgress = 0f
        set(value) {
            if (field == value) {
                return
            }
            field = value
            applyProgress(value)
            invalidate()
            requestLayout()
        }

    /**
     * Loads the image into the icon, showing the default product icon as a placeholder.
     */
    var iconUrl = ""
        set(value) {
            field = value
            GlideUtils.withView(this)
                .load(value)
                .apply(RequestOptions.placeholderOf(Drawables.productIconDefault))
                .into(binding.emptyIcon)
        }
    private var contentHeight: Int = 0
    private var iconOffsetY = 0
    private var iconWidth: Double = 0.0

    init {
        // The badge background is loaded through DrawableImageTarget, sized from the badge's text
        // size converted from pixels to dp.
        Glide.with(binding.badge)
            .load(Drawables.badgeBackground)
            .into(
                DrawableImageTarget(
                    binding.badge,
                    8,
                    binding.badge.textSize / binding.badge.resources.displayMetrics.density,
                    DrawableImageTarget.ScaleType.FIT
                )
            )
        // Sets the icon scale and view alphas for progress 0 before the first layout.
        applyProgress(animationProgress)
    }

    private fun applyProgress(progress: Float) {
        // Cross-fades only in the 0.2 to 0.6 band of progress. For example, 0.4 maps to 0.5 and
        // eases to 0.5, so the title and content are each half visible.
        val reducedAnim = if (progress <= .2f) {
            0f
        } else if (progress <= 0.6f) {
            interpolator.getInterpolation((progress - 0.2f) / (0.6f - 0.2f))
        } else {
            1f
        }
        ViewAlphaUtil.setViewAlpha(binding.title, 1 - reducedAnim)
        ViewAlphaUtil.setViewAlpha(binding.contentHolder, reducedAnim)

        // A null or empty badge hides the badge view; otherwise it fades with the content.
        if (product.badge.isNullOrEmpty()) {
            binding.badge.visibility = View.INVISIBLE
        } else {
            ViewAlphaUtil.setViewAlpha(binding.badge, reducedAnim)
        }

        val iconScale: Float
        val iconRotation: Float
        val iconOffset: Float
        // Up to 0.6 the icon stays at 0.84 scale and eases left by half the width it lost. For a
        // 100 px icon it ends at -8. Beyond 0.6 it grows to full size, rotates to -32 degrees and
        // the offset shrinks to 0, so both branches agree at 0.6.
        if (progress <= 0.6f) {
            val targetScale = 0.84f
            val t = progress / 0.6f
            iconScale = targetScale
            iconRotation = 0f
            iconOffset = -interpolator.getInterpolation(t) * (binding.emptyIcon.width * (1 - targetScale) / 2)
        } else {
            val t = (progress - 0.6f) / (1f - 0.6f)
            iconScale = 0.84f + (1f - 0.84f) * interpolator.getInterpolation(t)
            iconRotation = interpolator.getInterpolation(t) * -32f
            iconOffset = -(binding.emptyIcon.width * (1 - iconScale) / 2)
        }

        binding.emptyIcon.scaleX = iconScale
        binding.emptyIcon.scaleY = iconScale
        binding.emptyIcon.translationX = iconOffset
        binding.emptyIcon.rotation = iconRotation
    }

    private fun bindTexts() {
        binding.title.text = product.title
        binding.footerText.text = product.title
        binding.badge.text = product.badge
    }

    /**
     * Children must carry this class's LayoutParams, which are margin params; onLayout and
     * onMeasure cast the content holder's params to MarginLayoutParams.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)

        val newFraction = if (selected) 1f else 0f
        if (selectedFraction == newFraction) {
            return
        }
        selectedFraction = newFraction

        // Starts from the current progress, so reversing mid-animation continues smoothly instead
        // of jumping.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(animationProgress, newFraction).apply {
            duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            addUpdateListener { animationProgress = it.animatedValue as Float }
            start()
        }
    }

    override fun generateDefaultLayoutParams() = LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return LayoutParams(context, attrs)
    }

    /**
     * Drops the given params' sizes and returns WRAP_CONTENT defaults.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams?) = generateDefaultLayoutParams()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val w = width
        val h = height

        // Centres the title horizontally in the padded width. With width 200, padding 10 on each
        // side and a title 100 wide, it starts at 50.
        val userContentWidth = w - paddingLeft - paddingEnd
        val contentDiff = userContentWidth - binding.title.measuredWidth
        val offset = contentDiff / 2 + paddingLeft
        binding.title.layout(
            offset, paddingTop,
            offset + binding.title.measuredWidth,
            paddingTop + binding.title.measuredHeight
        )

        // The icon sits below the band reserved for the title or for the rotation overhang,
        // whichever is taller.
        val emptyIconTop = paddingTop + contentHeight
        binding.emptyIcon.layout(
            paddingLeft, emptyIconTop,
            paddingLeft + binding.emptyIcon.measuredWidth, emptyIconTop + binding.emptyIcon.measuredHeight
        )

        val center = (binding.emptyIcon.left + binding.emptyIcon.right) / 2
        val offsetX = center - binding.badge.measuredWidth / 2
        // The badge is pinned to the bottom padding edge, centred on the icon's centre.
        val badgeTop = h - paddingBottom - binding.badge.measuredHeight
        binding.badge.layout(
            offsetX, badgeTop,
            offsetX + binding.badge.measuredWidth, badgeTop + binding.badge.measuredHeight
        )

        // The content holder is centred vertically in the padded height and starts after the icon
        // plus its start margin.
        val contentPaddingHeight = h - paddingTop - paddingBottom
        val contentPadding = (contentPaddingHeight / 2 + paddingTop)
        val contentOffset = contentPadding - binding.contentHolder.measuredHeight / 2
        val contentStart = binding.emptyIcon.right + (binding.contentHolder.layoutParams as MarginLayoutParams).marginStart
        binding.contentHolder.layout(
            contentStart, contentOffset,
            contentStart + binding.contentHolder.measuredWidth,
            contentOffset + binding.contentHolder.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only fills in a measured size, which setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        val widthSpec = if (selectedMaxWidth > 0) {
            MeasureSpec.makeMeasureSpec(selectedMaxWidth, MeasureSpec.AT_MOST)
        } else {
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED)
        }
        binding.contentHolder.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))

        val generatedLayoutParams = binding.emptyIcon.layoutParams
        // The icon's layout params must hold concrete pixel sizes, because they feed EXACTLY specs
        // directly.
        binding.emptyIcon.measure(
            MeasureSpec.makeMeasureSpec(generatedLayoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(generatedLayoutParams.height, MeasureSpec.EXACTLY)
        )

        // The content width grows over the first half of progress. For example, 0.25 eases to 0.5,
        // so content 120 wide with 20 of margins adds 70.
        val contentScale = when {
            animationProgress < 0.5f -> interpolator.getInterpolation(animationProgress / 0.5f)
            else -> 1f
        }
        val lp = binding.contentHolder.layoutParams as MarginLayoutParams
        val dist = binding.contentHolder.measuredWidth + lp.marginStart + lp.marginEnd
        val scaledDist = (dist * contentScale).toInt()

        iconWidth = binding.emptyIcon.measuredWidth.toDouble()
        // Height of the icon's bounding box when rotated.
        val rotatedHeight = binding.emptyIcon.measuredHeight * Math.cos(Math.toRadians(32.0)) + iconWidth * Math.sin(Math.toRadians(32.0))

        // The title may be no wider than the tile's inner width at the current progress.
        binding.title.measure(
            MeasureSpec.makeMeasureSpec(
                iconWidth.toInt() + scaledDist,
                MeasureSpec.AT_MOST
            ), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
        // Half the extra height of the rotated box is the overhang on each side. A 100 by 100 icon
        // gives about 137, so the offset is 18.
        iconOffsetY = (rotatedHeight.toInt() - binding.emptyIcon.measuredHeight) / 2
        contentHeight = max(binding.title.measuredHeight, iconOffsetY)

        binding.badge.measure(
            MeasureSpec.makeMeasureSpec(
                iconWidth.toInt(),
                MeasureSpec.AT_MOST
            ), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )

        // The height adds the icon, the upper band, and the larger of the rotation overhang or
        // half the badge's height.
        setMeasuredDimension(
            iconWidth.toInt() + scaledDist + paddingLeft + paddingRight,
            binding.emptyIcon.measuredHeight + contentHeight + max(
                iconOffsetY,
                binding.badge.measuredHeight / 2
            ) + paddingTop + paddingBottom
        )
    }

    class LayoutParams : ViewGroup.MarginLayoutParams {
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
    }

    /**
     * Holds the tile's displayed data; the value-based equals and hashCode let the product setter
     * ignore identical data.
     */
    class Product(
        val id: String,
        val title: String,
        val badge: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Product) return false

            if (id != other.id) return false
            if (title != other.title) return false
            if (badge != other.badge) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (badge?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Product(id=$id, title=$title, badge=$badge)"
        }

        companion object {
            /**
             * Shared instance used as the initial product.
             */
            private val EMPTY = Product("", "", "")

            @JvmStatic
            fun getEmpty() = EMPTY
        }
    }

    companion object
}
