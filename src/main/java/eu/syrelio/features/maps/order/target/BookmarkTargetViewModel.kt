/*
 * Builds one reactive list of target suggestions from stored bookmarks and location history, based
 * on the user's current location. Bookmarks within a distance band of that location are sorted by
 * category. Nearby or recent locations are fetched again on each location update. The top bookmark
 * and those locations are merged with duplicate coordinates removed, then cut to a count that
 * depends on how many user ids the session holds. The pipeline is built once, when the view model
 * is constructed, and is exposed through state.
 */
package eu.syrelio.features.maps.order.target

import android.content.Context
import androidx.lifecycle.ViewModel
import app.orderdialog.BookmarkRepository
import eu.syrelio.api.model.Bookmark
import eu.syrelio.features.maps.LocationState
import eu.syrelio.features.maps.UserLocationProvider
import app.location.GeoUtils
import app.location3.PointLatLng
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import app.location2.LocationRepository
import timber.log.Timber
import app.location.storage.RecentLocation
import app.res.LayoutResources
import app.resource.Resource
import app.resource.ResourceExtensionsKt.toResourceStream
import user.session.di.UserSessionManager
import tracing.trace
import java.util.concurrent.TimeUnit

/**
 * Shows a list of multiple targets. Includes bookmarks and recent locations.
 */
class BookmarkTargetViewModel(
    context: Context,
    userManager: UserSessionManager,
    locationDao: LocationRepository,
    bookmarkRepository: BookmarkRepository,
    userLocation: UserLocationProvider
) : ViewModel() {

    /**
     * Runs once at construction, so refresh is requested once and every reader of state shares
     * this one assembled observable.
     */
    private val _state = run {
        bookmarkRepository.refresh()

        // Resources without a value are dropped first, which is what lets BookmarkListMapper
        // unwrap the value with !! without failing.
        val bookmarks = bookmarkRepository
            .stream()
            .filter(HasBookmarksPredicate)
            .map(BookmarkListMapper)

        // Skips the first pin and waits up to 3 seconds for the next one before following all updates
        val location = userLocation.observeLocations().filter(HasPinPredicate).skip(1)
            .takeUntil(Observable.timer(3, TimeUnit.SECONDS))
            .concatWith(userLocation.observeLocations())
            .replay(1)
            .refCount()

        val locations = location.filter(IsPinPredicate).cast(LocationState.Location::class.java)

        val closeBookmarks =
            Observables.combineLatest(locations, bookmarks)
                .map { (location, bookmarks) ->
                    filterBookmarks(location, bookmarks)
                }

        // The empty start value lets combineLatest emit as soon as nearby locations arrive, before
        // any location has been combined with bookmarks.
        val closeBookmarksOrError = closeBookmarks
            .startWith(emptyList<Bookmark>())
            .doOnError(ErrorLogger)

        val closeBookmarksTracked = closeBookmarksOrError.trace("Bookmarkss")

        // After an error is logged and traced, it is replaced by a single empty list, so bookmarks
        // fall away instead of ending the whole state stream.
        val closeBookmarksOrDefault =
            closeBookmarksTracked.onErrorResumeNext(Observable.just(emptyList()))

        // switchMap drops the previous query whenever a new location state arrives, so only
        // results for the latest state are emitted.
        val nearbyLocations: Observable<List<RecentLocation>> =
            location
                .switchMap(NearbyBookmarksFetcher(locationDao, this@BookmarkTargetViewModel)::invoke)
                .onErrorResumeNext(Observable.empty())

        // Emits nothing until both sides have emitted at least once.
        val latestBookmarksAndNearbyLocations = Observables.combineLatest(
            closeBookmarksOrDefault,
            nearbyLocations
        ).map(DistinctBookmarksMerger)


        val numberOfUsers = userManager.userIdsStream.map(SizeMapper::invoke)

        Observable.combineLatest(
            latestBookmarksAndNearbyLocations,
            numberOfUsers,
            ResultCombiner(context)
        )
            .let { toResourceStream(it, null) }
    }

    val state: Observable<Resource<List<Any>>>
        get() = _state

    /**
     * Keeps only bookmarks inside the distance band, then orders them by category priority.
     */
    private fun filterBookmarks(location: LocationState.Location, bookmarks: List<Bookmark>): List<Bookmark> {
        val pinLatLng = location.position

        return bookmarks.filter {
            isNearby(
                pinLatLng,
                PointLatLng(it.latitude, it.longitude)
            )
        }.sortedWith(BookmarkPriorityComparator())
    }

    /**
     * The band is inclusive at both ends, so a distance of 0.3 is rejected and a distance of 0.5
     * or 50.0 is accepted.
     */
    private fun isNearby(position: PointLatLng, pin: PointLatLng): Boolean {
        val meters = GeoUtils.INSTANCE.distance(position, pin)

        return meters >= MIN_MATCH_DISTANCE && meters <= MAX_MATCH_DISTANCE
    }

    object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            Timber.e(p1)
        }
    }

    object HasPinPredicate : (LocationState) -> Boolean {
        override fun invoke(p1: LocationState): Boolean {
            return p1 is LocationState.Location
        }
    }

    object IsPinPredicate : (LocationState) -> Boolean {
        override fun invoke(p1: LocationState): Boolean {
            return p1 is LocationState.Location
        }
    }

    /**
     * The value is never null here, because HasBookmarksPredicate runs before this mapper in the
     * chain.
     */
    object BookmarkListMapper : (Resource<List<Bookmark>>) -> List<Bookmark> {
        override fun invoke(p1: Resource<List<Bookmark>>): List<Bookmark> {
            return p1.value!!
        }
    }

    object HasBookmarksPredicate :
        (Resource<List<Bookmark>>) -> Boolean {
        override fun invoke(p1: Resource<List<Bookmark>>): Boolean {
            return p1.value != null
        }
    }

    /**
     * Limits the merged list to one item when more than one user id is present, and otherwise to
     * the columnCount integer resource. For example, with a userCount of 2, maxCount is 1.
     */
    private class ResultCombiner(private val context: Context) :
        BiFunction<List<Any>, Int, List<Any>> {
        override fun apply(
            bookmarksAndNearbyLocations: List<Any>,
            userCount: Int
        ): List<Any> {
            val maxCount = if (userCount > 1) 1 else context.resources.getInteger(LayoutResources.columnCount)

            return bookmarksAndNearbyLocations.take(maxCount)
        }
    }

    private class NearbyBookmarksFetcher(
        private val locationDao: LocationRepository,
        private val viewModel: BookmarkTargetViewModel
    ) :
        (LocationState) -> ObservableSource<List<RecentLocation>> {
        override fun invoke(position: LocationState): ObservableSource<List<RecentLocation>> {
            // Non-location states fall back to zero, and so does a location that is exactly zero.
            // Both cases take the recents branch.
            val latLng = (position as? LocationState.Location)?.position ?: PointLatLng.zero

            return if (latLng == PointLatLng.zero) {
                locationDao.observeRecentLocations(SHOW_RECENTS_COUNT)
            } else {
                // 50.0 × 1000 gives 50000 for the repository query. NearbyFilter then applies the
                // same inclusive band that isNearby uses, so results outside it are dropped.
                val radius = MAX_MATCH_DISTANCE * 1000

                locationDao
                    .observeNearbyLocations(latLng, radius, SHOW_RECENTS_COUNT)
                    .map(NearbyFilter(viewModel, latLng)::invoke)
            }
        }

        private class NearbyFilter(
            private val viewModel: BookmarkTargetViewModel,
            private val latLng: PointLatLng
        ) : (List<RecentLocation>) -> List<RecentLocation> {
            override fun invoke(locations: List<RecentLocation>): List<RecentLocation> {
                return locations.filter { viewModel.isNearby(latLng, PointLatLng(it.latitude, it.longitude)) }
            }
        }
    }

    private object SizeMapper : (Set<String>) -> Int {
        override fun invoke(userIds: Set<String>): Int {
            return userIds.size
        }
    }

    private object DistinctBookmarksMerger :
        (Pair<List<Bookmark>, List<RecentLocation>>) -> List<Any> {
        override fun invoke(pair: Pair<List<Bookmark>, List<RecentLocation>>): List<Any> {
            // Only the highest-priority close bookmark is kept, and it is placed ahead of the
            // nearby locations.
            val combined = pair.first.take(1) + pair.second

            return combined.distinctLocations()
        }

        private fun List<Any>.distinctLocations(): List<Any> {
            val items = this
            val existing = hashSetOf<PointLatLng>()

            // HashSet.add returns false for a coordinate already seen, so the first item at each
            // point wins, and a bookmark beats a recent location at the same spot. Items of any
            // other type all map to zero, so only the first of them is kept.
            return items.filter {
                if (it is Bookmark) {
                    existing.add(PointLatLng(it.latitude, it.longitude))
                } else if (it is RecentLocation) {
                    existing.add(PointLatLng(it.latitude, it.longitude))
                } else {
                    existing.add(PointLatLng.zero)
                }
            }
        }
    }

    private class BookmarkPriorityComparator : Comparator<Bookmark> {
        /**
         * Category "1" scores 10, "2" scores 6 and any other scores 0. Comparing b to a puts
         * higher scores first. For example, "2" sorts before "5", and ties keep their input order
         * because sortedWith is stable.
         */
        override fun compare(o1: Bookmark, o2: Bookmark): Int {
            val b =
                (if (o2.categoryID == CATEGORY_BOOKMARK) 10 else if (o2.categoryID == CATEGORY_ADDRESS) 6 else 0)
            val a =
                (if (o1.categoryID == CATEGORY_BOOKMARK) 10 else if (o1.categoryID == CATEGORY_ADDRESS) 6 else 0)
            return b.compareTo(a)
        }
    }

    companion object {
        private const val MIN_MATCH_DISTANCE = 0.5
        private const val MAX_MATCH_DISTANCE = 50.0
        private const val SHOW_RECENTS_COUNT = 3
        private const val CATEGORY_BOOKMARK = "1"
        private const val CATEGORY_ADDRESS = "2"
    }
}
