/*
 * Turns requested start and end points into map overlays and camera bounds, and drives a bound map
 * with them. updateRoute feeds a BehaviorSubject, and the routes stream maps each request to an
 * overlays-and-bounds pair, either directly or through the route repository, then shares the
 * latest pair among subscribers. bindDisplayMap attaches a map, sends each pair's overlays to a
 * MapUpdatePipeline and recentres the camera on its bounds. A request made before binding still
 * reaches the map, since the subject keeps the latest one.
 */
package maps.route

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.location.MapSchedulers
import app.location.MapUpdatePipeline
import app.location.MapView
import app.location3.CameraUpdates
import app.location3.DisplayInsets
import app.location3.LatLngBounds
import app.location3.PointLatLng
import app.map.LineStyle
import app.map.MapMarkerDetails
import app.map.MapOverlayDetails
import app.map.MapPolylineDetails
import app.res.AppColors
import app.res.DimenIds
import eu.syrelio.features.maps.PinStyles
import eu.syrelio.features.maps.order.RouteRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

class RoutePresenter(
    private val context: Context,
    private val routeRepository: RouteRepository,
) {

    /**
     * Assigned only in bindDisplayMap; the overlay subscription reads this field at each emission.
     */
    private lateinit var mapAdapter: MapUpdatePipeline

    private val routeSubject = BehaviorSubject.create<Triple<PointLatLng?, PointLatLng?, Boolean>>()
    /**
     * switchMap drops an unfinished repository lookup when a newer request arrives.
     * replay(1).autoConnect connects on the first subscriber and hands later ones the last pair,
     * so both subscriptions in bindDisplayMap share one upstream.
     */
    private val routes: Observable<Pair<List<MapOverlayDetails>, LatLngBounds>> =
        routeSubject.hide().switchMap { pair ->
        val (start, end, isExpanded) = pair
        val markers = listOfNotNull(
            start?.let {
                MapMarkerDetails("start", it, PinStyles.INSTANCE.greenPin)
            },
            end?.let {
                MapMarkerDetails("end", it, PinStyles.INSTANCE.redPin)
            }
        )

        val bounds = LatLngBounds.Builder()
        start?.let(bounds::includePoint)
        end?.let(bounds::includePoint)

        // A missing endpoint or an end latitude of exactly 0.0 gives markers only; otherwise
        // collapsed requests get straight lines and expanded ones get the repository route. For
        // example, isExpanded false with both points set reaches the straight-line branch.
        if (!isExpanded || start == null || end == null || end.latitudeValue == 0.0) {
            if (start == null || end == null || end.latitudeValue == 0.0) {
                Observable.just(Pair(markers, bounds.build()))
            } else {
                Observable.just(Pair(markers + buildRouteLayers(start, end), bounds.build()))
            }
        } else {
            // Emits markers with endpoint bounds at once, then the route pair, and falls back to
            // markers only on error. Both preset pairs are built here, before PointsMapper adds
            // route points to the builder, so their bounds cover just the endpoints.
            routeRepository.getCachedRoute(start, end)
                .observeOn(AndroidSchedulers.mainThread())
                .map(PointsMapper(markers, context, bounds))
                .toObservable()
                .startWith(Pair(markers, bounds.build()))
                .onErrorReturnItem(Pair(markers, bounds.build()))
        }
    }.replay(1).autoConnect()

    fun bindDisplayMap(displayMap: Single<out MapView>): Disposable {
        val disposable = CompositeDisposable()

        mapAdapter = MapUpdatePipeline(displayMap, MapSchedulers())

        disposable += routes.subscribe { (markers, _) ->
            mapAdapter.setDetails(markers)
        }

        // Converts 12dp to whole pixels, truncating; at density 2.5 that is 30 px.
        val cameraPadding = (TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics)
            .toInt())
        // Emits only once camera moves, routes and the map have each produced a value; afterwards
        // every camera move or new route pair recentres the camera on that pair's bounds.
        disposable += Observable.combineLatest(
            displayMap.flatMapObservable(MapItemsExtractor()),
            routes,
            displayMap.toObservable(),
            MapStateCombiner<DisplayInsets, Pair<List<MapOverlayDetails>, LatLngBounds>, MapView,
                Pair<CameraUpdates.Bounds, MapView>>(cameraPadding),
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LayerRenderer())

        return disposable
    }

    fun updateRoute(start: PointLatLng?, end: PointLatLng?, isExpanded: Boolean) {
        routeSubject.onNext(Triple(start, end, isExpanded))
    }

    private fun buildRouteLayers(
        start: PointLatLng,
        end: PointLatLng,
    ): List<MapPolylineDetails> {
        // Pixel dimensions are divided by density to give dp, so 12 px at density 3 becomes 4.
        val density = context.resources.displayMetrics.density
        val routeWidth = context.resources.getDimension(DimenIds.routeWidth) / density
        val routeForegroundWidth = context.resources.getDimension(DimenIds.routeForegroundWidth) / density
        val routeColor = ContextCompat.getColor(context, AppColors.routeColor)
        val routeForegroundColor = ContextCompat.getColor(context, AppColors.routeForegroundColor)

        return listOf(
            MapPolylineDetails(
                "geodesic",
                listOf(start, end),
                routeColor,
                routeWidth,
                LineStyle.SOLID,
                0.9f,
                true,
            ),
            MapPolylineDetails(
                "geodesic_foreground",
                listOf(start, end),
                routeForegroundColor,
                routeForegroundWidth,
                LineStyle.DASHED,
                1f,
                true,
            )
        )
    }

    companion object {
        /**
         * Used by PointsMapper for repository routes; unlike buildRouteLayers, both polylines are
         * solid and share the id route.
         */
        fun createRouteLayers(
            context: Context,
            points: List<PointLatLng>,
        ): List<MapPolylineDetails> {
            val density = context.resources.displayMetrics.density
            val routeWidth = context.resources.getDimension(DimenIds.routeWidth) / density
            val routeForegroundWidth = context.resources.getDimension(DimenIds.routeForegroundWidth) / density
            val routeColor = ContextCompat.getColor(context, AppColors.routeColor)
            val routeForegroundColor = ContextCompat.getColor(context, AppColors.routeForegroundColor)
            val routeLayerStyle = LineStyle.SOLID

            return listOf(
                MapPolylineDetails(
                    "route",
                    points,
                    routeColor,
                    routeWidth,
                    routeLayerStyle,
                    0.9f,
                    false,
                ),
                MapPolylineDetails(
                    "route",
                    points,
                    routeForegroundColor,
                    routeForegroundWidth,
                    routeLayerStyle,
                    1f,
                    false,
                )
            )
        }
    }
}
