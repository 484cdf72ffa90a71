/*
 * Base fragment for screens shown over the map. It inflates layoutResId when it is nonzero, asks
 * for insets once the view exists, and pads the top of its view down to the bottom of the
 * activity's top_bar. It exposes BehaviorRelays with defaults for card events, location permission
 * state, camera state and map hints, each replaying its latest value to new subscribers. Extension
 * helpers tie Observable and Maybe subscriptions to startDisposables or viewDisposables. The map
 * property must be assigned before it is read.
 */
package eu.syrelio.features.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import camera.CameraState
import ui.insets.CardEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import app.di.ScreenContext
import eu.syrelio.common.base.BaseFragment
import app.location3.DisplayInsets
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.Single
import kotlin.properties.ReadOnlyProperty
import app.location.MapView
import eu.syrelio.R

abstract class MapBaseFragment : BaseFragment(), ScreenContext {
    
    companion object {

        /**
         * Subclasses declare their binding by delegating to the MapBaseViewBindingDelegate
         * returned here, which wraps bindFunction.
         */
        @JvmStatic
        protected fun <VB : ViewBinding> viewBinding(
            bindFunction: (View) -> VB
        ): ReadOnlyProperty<MapBaseFragment, VB> {
            return MapBaseViewBindingDelegate(bindFunction)
        }
    }

    /**
     * 0 means no layout, and onCreateView then returns null.
     */
    protected open val layoutResId: Int
        get() = 0

    open val visibilityMode: SheetVisibility get() = SheetVisibility.HIDDEN

    /**
     * stateStream exposes this same relay as an Observable, and JvmName gives Java callers a
     * getter called getInsets.
     */
    protected val stateRelay = BehaviorRelay.createDefault(CardEvent(0, DisplayInsets.empty()))
    @get:JvmName("getInsets")
    internal val stateStream: Observable<CardEvent> = stateRelay

    /**
     * Starts at LocationPermissionState.Idle.
     */
    val bottomSheetRelay: Relay<LocationPermissionState> = BehaviorRelay.createDefault(LocationPermissionState.Idle)

    val cameraRelay: Relay<CameraState> = BehaviorRelay.createDefault(CameraState.Initial)

    val mapHints: Relay<MapHint> = BehaviorRelay.createDefault(MapHint.NoHint)

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var map: Single<out MapView>

    /**
     * Subscriptions that end at onStop, and ones that end with the view.
     */
    protected fun <T> Observable<T>.subscribeWhileStarted(onNext: (T) -> Unit) {
        startDisposables += subscribe { onNext(it) }
    }

    protected fun <T> Observable<T>.subscribeWhileViewCreated(onNext: (T) -> Unit) {
        viewDisposables += subscribe { onNext(it) }
    }

    protected fun <T> Maybe<T>.subscribeWhileStarted(onSuccess: (T) -> Unit) {
        startDisposables += subscribe { onSuccess(it) }
    }

    protected fun <T> Maybe<T>.subscribeWhileViewCreated(onSuccess: (T) -> Unit) {
        viewDisposables += subscribe { onSuccess(it) }
    }

    // Pads the content so it starts below the given edge.
    protected open fun applyBottomPadding(bottom: Int) {
        // Does nothing when there is no view; it sets only the top padding to the given value and
        // keeps the other three sides.
        val view = this.view ?: return
        view.setPadding(view.paddingLeft, bottom, view.paddingRight, view.paddingBottom)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException if the host is not a MapsActivity; requireViewById throws if
        // top_bar is missing, and bottom is 0 if the bar has not been laid out yet.
        val activity = requireActivity() as MapsActivity
        val topBar = ActivityCompat.requireViewById<View>(activity, R.id.top_bar)
        applyBottomPadding(topBar.bottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutRes = layoutResId
        return when {
            layoutRes != 0 -> inflater.inflate(layoutRes, container, false)
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests a fresh inset dispatch so the newly created view hierarchy receives window
        // insets.
        ViewCompat.requestApplyInsets(view)
    }
}
