package eu.syrelio.features.maps.order.product

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    private var userCallback: BottomSheetCallback? = null
    private val forwardingCallback = ForwardingCallback()

    /**
     * Seeded from the superclass state at construction time, so a subscriber gets a valid value
     * before any callback has fired.
     */
    private val stateSubject = BehaviorRelay.createDefault(state)
    private val slideOffsetSubject = BehaviorRelay.createDefault(0f)

    /**
     * Returns the state changes of the bottom sheet.
     *
     * The implementation uses a [BehaviorRelay], thus each new observer
     * receives the current state first.
     */
    val stateChanges: Observable<Int> = stateSubject

    /**
     * The slide offsets of the bottom sheet, starting with 0.
     */
    private val slideOffsets: Observable<Float> = slideOffsetSubject

    private var interactionsEnabled = true

    constructor() : super() {
        // The forwarding callback is installed through super so the overridden setter cannot
        // replace it; callers only swap the user callback behind it.
        super.setBottomSheetCallback(forwardingCallback)
        interactionsEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        super.setBottomSheetCallback(forwardingCallback)
        interactionsEnabled = true
    }

    /**
     * While interactions are disabled every drag and nested-scroll hook is swallowed, so the sheet
     * cannot be moved by touch but can still be set through state.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (interactionsEnabled) {
            super.onInterceptTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (interactionsEnabled) {
            super.onTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (interactionsEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
        return if (interactionsEnabled) {
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        } else {
            false
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return if (interactionsEnabled) {
            super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
        } else {
            false
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (interactionsEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    /**
     * Enables/disables any touch interactions.
     *
     * Disabling collapses the bottom sheet; enabling does not restore
     * the previous state, thus you must restore it by yourself.
     */
    fun setInteractionsEnabled(enabled: Boolean) {
        interactionsEnabled = enabled

        if (!enabled) {
            // bring the bottom sheet down always
            state = STATE_COLLAPSED
        }
    }

    /**
     * Sets the BottomSheetCallback that will receive forwarded events as well.
     *
     * To receive changes of the state use [stateChanges].
     *
     * @see stateChanges
     */
    override fun setBottomSheetCallback(callback: BottomSheetCallback?) {
        // Stored only, not passed to super, so the forwarding callback stays registered and the
        // relays keep receiving events.
        this.userCallback = callback
    }

    inner class ForwardingCallback : BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // forward the call
            userCallback?.onStateChanged(bottomSheet, newState)
            // The user callback runs before the relay emits, so observers of stateChanges see the
            // new state after the callback has handled it.
            stateSubject.accept(newState)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // forward the call
            userCallback?.onSlide(bottomSheet, slideOffset)
            slideOffsetSubject.accept(slideOffset)
        }
    }

    companion object {

        /**
         * Retrieves the BottomSheetBehavior used to control the given view.
         *
         * @param view The View that the BottomSheetBehavior is associated with.
         * @return The associated BottomSheetBehavior.
         * @throws IllegalArgumentException If the given view provides no
         * LayoutParams, can not resolve the Behavior or if the behavior is not
         * a LockableBottomSheetBehavior.
         */
        fun <V : View> from(view: V): LockableBottomSheetBehavior<V> {
            val layoutParams = view.layoutParams
            require(layoutParams is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }

            // The cast is repeated because require does not smart-cast the mutable layoutParams
            // property read.
            val behavior = (layoutParams as CoordinatorLayout.LayoutParams).getBehavior()
            require(behavior is LockableBottomSheetBehavior<*>) { "The view is not associated with BottomSheetBehavior" }

            // Unchecked cast: the type parameter is erased, so only the class is verified above.
            return behavior as LockableBottomSheetBehavior<V>
        }
    }
}
