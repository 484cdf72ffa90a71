/*
 * Places a start card, a destination card, two pins and an animated route on a MapOverlayLayout,
 * each positioned by a map point. attach builds these views once, adds them to the parent, sets
 * margins and centering, and then binds them. detach removes them but keeps them for a later
 * attach. Assigning a changed state rebinds both cards, recomputes departure and arrival times and
 * subscribes to the new route. While the start card is in a window, a per-minute time tick
 * refreshes the times, and touches on the start pin drag it and report where it was dropped.
 */
package map.routeoverlay

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import eu.syrelio.databinding.DestinationMarkerBinding
import eu.syrelio.databinding.StartMarkerBinding
import app.location3.PointLatLng
import app.map.tracking.RouteResult
import app.res.DrawableRes
import app.res.IdResources
import app.resource.Resource

import eu.syrelio.api.model.order.Address
import eu.syrelio.common.ReceiverRegistry
import eu.syrelio.common.ViewClicksKt.disableClick
import eu.syrelio.common.extensions.DisposableDelegatesKt.create
import eu.syrelio.common.extensions.LocationExtensionsKt.toLatLng
import eu.syrelio.features.maps.MapOverlayLayout
import eu.syrelio.features.maps.order.AnimatedRouteDrawable
import eu.syrelio.features.maps.order.ContentLoadingFrameLayout
import eu.syrelio.features.maps.order.RouteStop
import eu.syrelio.features.maps.order.TripInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class RouteOverlay : MapOverlayLayout.OverlayAdapter {

    /**
     * Finds a marker card's views by id in the binding root; requireViewById throws if any id is
     * missing, so each card layout must contain all six views.
     */
    class MarkerViewHolder<VB : ViewBinding>(val binding: VB) {
        val loadingFrame = ViewCompat.requireViewById<ContentLoadingFrameLayout>(binding.root, IdResources.loadingFrame)
        val container = ViewCompat.requireViewById<View>(binding.root, IdResources.container)

        private val nameView = ViewCompat.requireViewById<TextView>(binding.root, IdResources.nameText)
        private val detailView = ViewCompat.requireViewById<TextView>(binding.root, IdResources.detailText)
        private val emptyLabel = ViewCompat.requireViewById<TextView>(binding.root, IdResources.emptyLabel)

        private val actionView = ViewCompat.requireViewById<View>(binding.root, IdResources.actionIcon)

        /**
         * A fixed stop hides the action icon and turns off clicks on the card; otherwise a tap
         * anywhere on the card runs onClick.
         */
        private fun bindClickAction(isFixed: Boolean, onClick: () -> Unit) {
            actionView.apply {
                isGone = isFixed
            }

            if (isFixed) {
                disableClick(binding.root)
            } else {
                binding.root.setOnClickListener {
                    onClick()
                }
            }
        }

        /**
         * The first address line is the name, falling back to the station name when the list is
         * empty. A missing or blank second line shows the empty label instead of the detail; for
         * example ["Main St 5"] shows that name with the empty label.
         */
        private fun bindAddress(addressLines: List<String>, address: Address) {
            val name = addressLines.firstOrNull() ?: address.stationName
            val detail = addressLines.getOrNull(1)
            val showEmptyLabel = detail.isNullOrBlank()
            nameView.text = name
            emptyLabel.isVisible = showEmptyLabel
            detailView.isVisible = !showEmptyLabel
            detailView.text = detail
        }

        /**
         * The card and its pin get the same point, with PointLatLng.zero when it is null. The
         * casts throw unless both views carry LatLngLayoutParams.
         */
        private fun applyLatLng(latLng: PointLatLng?, marker: View) {
            val actualLatLng = latLng ?: PointLatLng.zero

            (binding.root.layoutParams as MapOverlayLayout.LatLngLayoutParams).latLng = actualLatLng

            (marker.layoutParams as MapOverlayLayout.LatLngLayoutParams).latLng = actualLatLng
        }

        /**
         * The position is always applied, even without an address. Text and click handling change
         * only when the address yields parts, so otherwise the card keeps its previous text.
         */
        fun bind(marker: View, selection: RouteStop, onClick: () -> Unit) {
            val address = selection.address

            applyLatLng(address?.let { toLatLng(it) }, marker)
            address?.getPartsWithoutStreet()?.let { addressLines ->
                bindAddress(addressLines, address)
                bindClickAction(selection is RouteStop.FixedStop, onClick)
            }
        }
    }

    /** Runs every minute to update the displayed arrival and departure times. */
    private var timer: Disposable by create()
    /**
     * Subscription to the current state's route, replaced by each loadRoute.
     */
    private var fetchRoute: Disposable by create()

    /**
     * Bound to the looper of the thread that creates this overlay; it delays the start of the
     * route animation.
     */
    private val handler = Handler()
    /**
     * Cleared on every reload, so drawRouteOverlay never draws a route that belongs to an earlier
     * state.
     */
    private var route: RouteResult? = null

    /**
     * All five are created together in attach; start.isInitialized serves as the check for all of
     * them.
     */
    private lateinit var start: MarkerViewHolder<StartMarkerBinding>
    private lateinit var destination: MarkerViewHolder<DestinationMarkerBinding>
    private lateinit var startMarker: ImageView
    private lateinit var destinationMarker: ImageView
    private lateinit var routeDrawable: AnimatedRouteDrawable

    private val minutesFormat = NumberFormat.getIntegerInstance()
    private val timeFormat = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    /**
     * Read when bindMarkers runs, so a new lambda takes effect only on the next bind.
     */
    var onStartClick: () -> Unit = {}
    var onDestinationClick: () -> Unit = {}

    private var onPinDragStarted: (() -> Unit)? = null
    private var onPinDropped: ((PointLatLng) -> Unit)? = null

    fun setOnPinDragStarted(listener: () -> Unit) {
        onPinDragStarted = listener
    }

    /** Once set, the pickup pin can be dragged; [listener] gets the map point where it is let go. */
    fun setOnPinDropped(listener: (PointLatLng) -> Unit) {
        onPinDropped = listener
    }

    /**
     * Returns false, leaving the touch unhandled, until a drop listener is set. x and y are the
     * finger position relative to the parent's top-left corner. Only the pin moves; the start card
     * stays at its old point until the state changes.
     */
    private fun dragPin(parent: MapOverlayLayout, event: MotionEvent): Boolean {
        val dropped = onPinDropped ?: return false
        val origin = IntArray(2)
        parent.getLocationOnScreen(origin)
        val x = event.rawX - origin[0]
        val y = event.rawY - origin[1]
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onPinDragStarted?.invoke()
            MotionEvent.ACTION_MOVE -> {
                // Moves the pin centre under the finger: with left 100, width 40 and x 150,
                // translationX is 150 - 120 = 30.
                startMarker.translationX = x - (startMarker.left + startMarker.width / 2)
                startMarker.translationY = y - (startMarker.top + startMarker.height / 2)
            }
            MotionEvent.ACTION_UP -> {
                // Clears the offset, stores the dropped map point as the pin's position and
                // relayouts, so the pin is drawn by position and no longer by translation.
                startMarker.translationX = 0f
                startMarker.translationY = 0f
                val position = parent.fromScreenLocation(x, y)
                (startMarker.layoutParams as MapOverlayLayout.LatLngLayoutParams).latLng = position
                parent.requestLayout()
                dropped(position)
            }
            // A cancelled drag snaps the pin back without reporting a point.
            MotionEvent.ACTION_CANCEL -> {
                startMarker.translationX = 0f
                startMarker.translationY = 0f
            }
        }
        return true
    }

    var state: TripInfo = TripInfo.empty
        set(value) {
            // Rebinds only when the new value is not equal to the current one.
            if (field != value) {
                field = value
                bindMarkers()
            }
        }

    /** Starts the route draw animation. */
    private val startRouteRunnable = Runnable {
        routeDrawable.start()
    }

    private fun bindMarkers() {
        // Before the first attach the new state is only stored; attach calls this method once the
        // views exist.
        if (!this::start.isInitialized) {
            return
        }

        start.bind(startMarker, state.start, onStartClick)
        destination.bind(destinationMarker, state.destination, onDestinationClick)
        updateTimes()
        loadRoute()
    }

    /**
     * Without both addresses it stops any pending fetch and clears the drawn route.
     */
    private fun loadRoute() {
        route = null

        val start = state.start.address
        val destination = state.destination.address
        if (start == null || destination == null) {
            fetchRoute.dispose()
            routeDrawable.setRoutePoints(null)
            return
        }

        // Errors are turned into completion, so a failed fetch leaves the drawable as it was. Each
        // result redraws the route and restarts the animation 500 ms later, and the earlier
        // pending start is removed so only one is queued.
        fetchRoute = state.route.observeOn(AndroidSchedulers.mainThread()).onErrorComplete().subscribe { route ->
            this.route = route
            drawRouteOverlay()
            handler.removeCallbacks(startRouteRunnable)
            handler.postDelayed(startRouteRunnable, 500)
        }
    }

    private fun drawRouteOverlay() {
        // A null or empty point list leaves the previous route drawn.
        route?.points?.takeIf { it.isNotEmpty() }?.let { routePoints ->
            routeDrawable.setRoutePoints(routePoints)
        }
    }

    /**
     * Departure is the scheduled time if it is not before now plus the waiting time, else now plus
     * the waiting time. Arrival adds the trip minutes, or 0 without data. For example, at 10:00
     * with a 5-minute wait and no departure, departure is 10:05, and 20 trip minutes give an
     * arrival at 10:25. A departure of 09:50 also becomes 10:05.
     */
    private fun updateTimes() {
        val earliestDeparture = state.waitingTime
        val departure = state.departure
        val minutesDelay = state.distanceInfo.data?.durationMinutes?.toLong() ?: 0L

        val now = LocalDateTime.now().plusMinutes(earliestDeparture ?: 0)
        val actualDeparture = if (departure != null && !departure.isBefore(now)) {
            departure
        } else {
            now
        }

        val arrival = actualDeparture.plusMinutes(minutesDelay)
        with(start) {
            val isLoading = state.distanceInfo is Resource.Empty
            val hasError = state.distanceInfo is Resource.Error
            // Times show when a waiting time or a departure is set. With a departure the card
            // shows its time; otherwise it shows the waiting minutes, and the duration view
            // appears only in that case.
            val showTimes = earliestDeparture != null || departure != null
            val showDetails = showTimes || isLoading || hasError
            loadingFrame.setIndicatorHidden(showDetails)
            if (showDetails) {
                container.isGone = showTimes
                binding.duration.isGone = !showTimes || departure != null
                binding.timeOfArrival.isVisible = showTimes && departure != null
                if (departure != null) {
                    binding.timeOfArrival.text = actualDeparture.format(timeFormat)
                } else {
                    binding.firstDetailText.text = minutesFormat.format(earliestDeparture ?: 0L)
                }
            }

            with(destination) {
                // The arrival time appears only when times are shown and the distance info loaded
                // successfully.
                val hasDistanceInfo = showTimes && state.distanceInfo is Resource.Success
                val showArrival = hasDistanceInfo || isLoading || hasError
                loadingFrame.setIndicatorHidden(showArrival)
                if (showArrival) {
                    container.isGone = hasDistanceInfo
                    binding.timeOfArrival.isGone = !hasDistanceInfo
                    binding.timeOfArrival.text = arrival.format(timeFormat)
                }
            }
        }
    }

    override fun attach(parent: MapOverlayLayout) {
        // Views are built on the first attach only, so re-attaching reuses the same views and
        // drawable.
        if (!this::start.isInitialized) {
            start = MarkerViewHolder(StartMarkerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            start.binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The minute timer starts only when the card's context is an Activity, and it
                    // is disposed when the card leaves the window.
                    val activity = v.context as? Activity ?: return
                    timer = ReceiverRegistry.broadcastIntents(activity, IntentFilter(Intent.ACTION_TIME_TICK)).subscribe {
                        updateTimes()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    timer.dispose()
                }
            })

            destination = MarkerViewHolder(DestinationMarkerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            startMarker = ImageView(parent.context).apply { setImageResource(DrawableRes.startMarker) }
            destinationMarker = ImageView(parent.context).apply { setImageResource(DrawableRes.destinationMarker) }
            routeDrawable = AnimatedRouteDrawable(parent.context)
        }

        // Set on every attach because the listener captures the current parent.
        startMarker.setOnTouchListener { _, event -> dragPin(parent, event) }

        parent.addView(start.binding.root)
        parent.addView(destination.binding.root)
        parent.addView(startMarker)
        parent.addView(destinationMarker)
        parent.route = routeDrawable

        // 16 dp in pixels; at density 2.0 this is 32.
        val margin = (16 * parent.resources.displayMetrics.density).toInt()
        (start.binding.root.layoutParams as MapOverlayLayout.LatLngLayoutParams).margin = margin

        (destination.binding.root.layoutParams as MapOverlayLayout.LatLngLayoutParams).margin = margin

        (startMarker.layoutParams as MapOverlayLayout.LatLngLayoutParams).centered = true

        (destinationMarker.layoutParams as MapOverlayLayout.LatLngLayoutParams).centered = true

        // Runs after the views are added so that the layout-param casts in applyLatLng hold.
        bindMarkers()
    }

    /**
     * Removes the views and the route from this parent; they stay built so that a later attach
     * adds the same ones back.
     */
    override fun detach(parent: MapOverlayLayout) {
        parent.removeView(start.binding.root)
        parent.removeView(destination.binding.root)
        parent.removeView(startMarker)
        parent.removeView(destinationMarker)
        parent.route = null
    }
}
