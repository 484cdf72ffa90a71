/*
 * Hosts a horizontal product list inside a scroll view and keeps the selected product centred.
 * Setting selectedId marks the item in the list and posts a scroll to it, which animates unless
 * the previous id was empty. When the scroll view moves to a position other than the one recorded
 * by the last programmatic scroll, it counts as a user scroll. Auto-centring is then switched off,
 * and a re-centre is scheduled 2.5 s later. After each programmatic scroll, a layout listener on
 * the target child keeps it centred while auto-centring is on; cleanup holds the removal for that
 * one listener.
 */
package eu.syrelio.features.maps.order.product

import app.binding.ProductListBinding
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.get
import app.resource.Resource
import eu.syrelio.api.model.order.OrderMode
import eu.syrelio.api.model.order.Product
import eu.syrelio.features.maps.order.TripInfo
import theme.ColorScheme
import analytics.Analytics
import analytics.AnalyticsCategory

class ProductPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ProductListBinding.inflateInto(LayoutInflater.from(context), this)

    /**
     * Running centring animation, cancelled by clearPendingCallbacks before any new scroll starts.
     */
    private var animator: Animator? = null
    /**
     * Removes the layout listener added by the most recent attachObserver call, so at most one
     * child is observed at a time.
     */
    private var cleanup: (() -> Unit)? = null
    /**
     * Cleared by a user scroll so layout changes stop re-centring; set again by each
     * scrollToProduct call.
     */
    private var autoScrollEnabled = true
    // Scroll position left by the last programmatic scroll, so its scroll event is not taken as the user's.
    private var ownScrollX = Int.MIN_VALUE
    private val interpolator = AccelerateDecelerateInterpolator()

    // Re-centers the selected product once the user has stopped scrolling.
    private val hideRunnable = Runnable {
        scrollToProduct(selectedId)
    }

    var products: Resource<List<Product>> = Resource.Empty()
        set(value) {
            field = value
            binding.productsList.products = value
        }

    var tripInfo: TripInfo = TripInfo.empty
        set(value) {
            field = value
            binding.productsList.trip = value
        }

    var selectedId: String = ""
        set(value) {
            if (field != value) {
                // The first assignment away from the empty initial value jumps straight to the
                // product; later changes animate.
                val animate = field != ""
                field = value
                binding.productsList.selection = value
                // Posted so the list has processed the new selection and the scroll view has a
                // width before centring.
                post {
                    scrollToProduct(value, animate)
                }
            }
        }

    var selectionChangedListener: ((String) -> Unit)? = null
    var productReSelectedListener: ((String) -> Unit)? = null

    init {
        binding.productsList.onProductClicked = { onProductClicked(it.id) }
        // Returning false leaves the touch to the list, but a finger down stops any running
        // centring and its layout listener.
        binding.productsList.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                clearPendingCallbacks()
            }
            false
        }
        binding.scrollView.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
                // Equal positions mean the event came from scrollToCenter itself.
                if (binding.scrollView.scrollX != ownScrollX) {
                    scheduleHide()
                }
            }

            private fun scheduleHide() {
                autoScrollEnabled = false
                with(this@ProductPickerView) {
                    removeCallbacks(hideRunnable)
                    // Each further user scroll pushes the re-centre back another 2500 ms.
                    postDelayed(hideRunnable, 2500)
                }
            }

            override fun onViewAttachedToWindow(v: View) {
                binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            }
        })
    }

    fun applyTint(tint: ColorScheme) {
        // Intentionally does nothing.
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearPendingCallbacks()
    }

    private fun clearPendingCallbacks() {
        // Cancelling fires onAnimationEnd, which attaches a fresh observer; invoking cleanup
        // afterwards removes that one too.
        animator?.cancel()
        cleanup?.invoke()
        cleanup = null
    }

    private fun scrollToProduct(id: String, animate: Boolean = true) {
        autoScrollEnabled = true
        clearPendingCallbacks()
        val children = binding.productsList
        // The product's position in products is used as the child index, so the list's children
        // must follow the same order; an unknown id or absent value does nothing.
        val index = products.value?.indexOfFirst { it.id == id } ?: -1
        if (index < 0) {
            return
        }
        val child = children[index]
        val x = binding.scrollView.width / 2
        if (!animate) {
            attachObserver(child)
            scrollToCenter(x, child)
            return
        }

        // Animates the child's visible centre from where it is now to the middle of the scroll
        // view. For example, left 500, right 700 and scrollX 100 give a start of 500; a width of
        // 400 gives an end of 200.
        animator = ValueAnimator.ofInt(
            (child.left + child.right) / 2 - binding.scrollView.scrollX,
            x
        ).apply {
            duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            interpolator = this@ProductPickerView.interpolator

            addUpdateListener {
                val i = animatedValue as Int
                scrollToCenter(i, child)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Also runs after a cancel, since Android calls onAnimationEnd then too.
                    attachObserver(child)
                }
            })
            start()
        }
    }

    private fun attachObserver(child: View) {
        // Re-centres when the child's bounds change, for example as it resizes on selection,
        // unless the user has scrolled.
        val listener = OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (autoScrollEnabled) {
                scrollToCenter(binding.scrollView.width / 2, child)
            }
        }
        child.addOnLayoutChangeListener(listener)
        cleanup = { child.removeOnLayoutChangeListener(listener) }
    }

    private fun notifyReselected(id: String) {
        val product = products.value?.firstOrNull { it.id == id }
        // Only products in AVAILABLE mode report a reselection.
        if (product == null || product.mode != OrderMode.AVAILABLE) {
            return
        }
        Analytics.logEvent(AnalyticsCategory.ORDER, "PRODUCT_RESELECTED")
        productReSelectedListener?.invoke(id)
    }

    private fun onProductClicked(id: String) {
        // Tapping the current product re-centres it; tapping another sets selectedId, whose setter
        // scrolls, and then notifies the listener.
        if (selectedId == id) {
            notifyReselected(id)
            scrollToProduct(id)
        } else {
            selectedId = id
            selectionChangedListener?.invoke(selectedId)
        }
    }

    /**
     * Scrolls so the child's centre sits at value within the visible area. With value 200 and
     * width 200, centerOffset is 100. With left 500 and scrollX 100, diff is 300, and scrollX
     * becomes 400.
     */
    private fun scrollToCenter(value: Int, first: View) {
        val centerOffset = value - first.width / 2
        val diff = (first.left - binding.scrollView.scrollX) - (centerOffset)
        binding.scrollView.scrollBy(diff, 0)
        // Reads back the actual position, which may be clamped, so the matching scroll event is
        // ignored.
        ownScrollX = binding.scrollView.scrollX
    }
}
