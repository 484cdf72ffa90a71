/*
 * Hosts the map and, above it, the map fragment of the current user. It wires the map view's
 * lifecycle, camera, insets, overlays and order pins once the map arrives. Fragment lifecycle
 * trackers registered in onCreate report which map fragments are on screen, and their streams
 * drive the accuracy hint, the centre button, the toolbar and the map objects. The start checks
 * run behind the splash; only after they end does showUserMap add the user's fragment, pass it the
 * launch intent and let server dialogs through. The companion builds the intents that bring this
 * activity back with an order, rating or payment extra.
 */
package eu.syrelio.features.maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.MapScreenBinding2
import app.binding.SpinnerImageBinding
import app.init.RevealAnimator
import app.init.SplashInitializer
import app.location.MapSchedulers
import app.location.MapUpdatePipeline
import app.location.OrientedLocationProvider
import app.location3.PointLatLng
import app.map.MapOverlayDetails
import app.referrer.InstallReferrerStore
import app.res.IdResources
import app.ui.BaseActivity
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.features.maps.camera.CameraUpdate
import eu.syrelio.features.maps.initialization.InitializationError
import eu.syrelio.features.maps.order.OrderSheet
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import location.LocationProvider
import mapcenter.CameraCenterController
import timber.log.Timber
import user.session.di.UserSessionManager
import validation.InternetConnection
import javax.inject.Inject
import locationbutton.CenterLocationButtonStyle

/**
 * The main screen: the map with the current user's UserMapFragment over it. The splash stays up
 * until the start checks are done; a failed check opens the screen it names instead.
 */
class MapsActivity : BaseActivity() {

    @Inject
    lateinit var brandingData: BrandingData

    @Inject
    lateinit var internetConnection: InternetConnection

    @Inject
    lateinit var locationSource: OrientedLocationProvider

    @Inject
    lateinit var mapCameraManager: CameraCenterController

    @Inject
    lateinit var mapUiHandler: MapCenteringBinder

    @Inject
    lateinit var navigationHeaderPresenterProvider: MapHeaderControllerFactory

    @Inject
    lateinit var overlayListener: MapFragmentStateTracker

    @Inject
    lateinit var locationPermissionChecker: LocationPermissionChecker

    @Inject
    lateinit var referralManager: InstallReferrerStore

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var splashInitialization: SplashInitializer

    @Inject
    lateinit var userIntentHandler: UserMapLifecycleCallbacks

    @Inject
    lateinit var userManager: UserSessionManager

    /**
     * Gives the map once the map view has it ready.
     */
    val mapSource = CachedSingleEmitter()

    /**
     * Inflated against the content view without attaching, so the root gets that parent's layout
     * params; setContentView in onCreate then adds it, and every later access reuses this one
     * inflation.
     */
    private val binding by lazy {
        MapScreenBinding2.inflate(layoutInflater, findViewById<ViewGroup>(android.R.id.content), false)
    }

    /**
     * The map fragments on screen: their sheets' insets pad the map, their hints show over it.
     */
    private val mapFragmentInsets = MapBaseFragmentTracker()
    /**
     * Registered with nested fragments included, so its stream also lists map fragments inside
     * other fragments; the accuracy hint and the order pins below both read it.
     */
    private val mapFragments = FragmentTypeTracker(MapBaseFragment::class.java)

    /**
     * Server dialogs wait until the start checks are done and the map shows.
     */
    private val userMapShown = BehaviorSubject.createDefault(false)

    /**
     * Starts false and is set true only in showUserMap, so dialogs wait until the start checks
     * have ended either way; nothing in this class sets it back to false.
     */
    override fun observeDialogsAllowed(): Observable<Boolean> = userMapShown

    val overlayView: MapOverlayLayout
        get() = binding.mapOverlay

    fun mapView(): MapOverlayLayout = binding.mapOverlay

    /**
     * The toolbar hides while a blocking sheet covers the map.
     */
    fun getToolbarVisible(): Observable<Boolean> = overlayListener.stateObservable.map { !it.isBlocking }

    fun moveCamera(update: CameraUpdate) {
        mapCameraManager.centerOn(update)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Made before super.onCreate; both outcomes of the start checks below call addCallback on
        // it before anything else.
        val splash = RevealAnimator(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The map view gets each activity lifecycle step forwarded by hand: create here, and the
        // rest in the overrides below.
        binding.mapView.lifecycleListener.onCreate(savedInstanceState)
        // Until the user's own location is known, the map shows the branding's default location.
        brandingData.defaultLocation?.let { binding.mapView.defaultPosition = PointLatLng(it.latitude, it.longitude) }
        // Everything that needs the map waits on the cached value, so the subscriptions inside
        // start only once the map view delivers it.
        mapSource.connect(binding.mapView.displayMap)
        disposables += mapSource.cached.subscribe { map ->
            map.setLocationSource(locationSource)
            mapUiHandler.bindMap(map)
            // These inner subscriptions are made once per map emitted and are added to the same
            // disposables as the outer one.
            disposables += mapCameraManager.observeCenter(map).subscribe()
            disposables += mapFragmentInsets.fragments.subscribe { map.setCameraUpdate(it) }
            disposables += map.observeViewState().subscribe(binding.mapOverlay::onProjectionChanged)
        }
        binding.centerLocationButton.setOnClickListener { mapCameraManager.requestCenter(true, true) }
        // The centre button shows while the map's fragments let the user's location be used.
        val locationSources = FragmentVisibilityTracker(this)
        // The visibility is set on the main thread, whichever thread the tracker emits on.
        disposables += locationSources.stateRelay.observeOn(AndroidSchedulers.mainThread()).subscribe { binding.centerLocationButton.visibility = if (it) View.VISIBLE else View.GONE }

        // This handler alone passes false and so hears only about the activity's direct fragments;
        // the others also hear about fragments nested in child fragment managers.
        supportFragmentManager.registerFragmentLifecycleCallbacks(userIntentHandler, false)
        supportFragmentManager.registerFragmentLifecycleCallbacks(overlayListener, true)
        supportFragmentManager.registerFragmentLifecycleCallbacks(mapFragmentInsets, true)
        supportFragmentManager.registerFragmentLifecycleCallbacks(mapFragments, true)
        supportFragmentManager.registerFragmentLifecycleCallbacks(locationSources, true)

        // The accuracy hint shows while a map fragment reports a location known only roughly.
        disposables += mapFragments.fragments
            .switchMap { fragments ->
                Observable.combineLatest(fragments.flatMap { listOf(it.bottomSheetRelay.map { state -> state is LocationPermissionState.Granted }, it.mapHints.map { hint -> hint is MapHint.InaccurateLocation }) } + Observable.just(false)) { it.contains(true) }
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { inaccurate -> if (inaccurate) binding.accuracyView.refresh(false) else binding.accuracyView.hide() }

        // The pins and lines of the order sheets on screen (the active order's pickup) go on the map.
        val mapObjects = MapUpdatePipeline(mapSource.cached, MapSchedulers())
        // Switching on each new fragment list drops the streams of sheets that left. The extra
        // empty list gives combineLatest a source even with no OrderSheet on screen, so the map
        // objects become an empty list then; combineLatest over no sources would emit nothing. For
        // example, two sheets with 2 and 1 objects give one flattened list of 3.
        disposables += mapFragments.fragments
            .switchMap { fragments ->
                Observable.combineLatest(fragments.filterIsInstance<OrderSheet>().map { it.observeMapObjects() } + Observable.just(emptyList())) { lists -> lists.flatMap { it as List<MapOverlayDetails> } }
            }
            .subscribe(mapObjects::setDetails)

        // The tap is handled through the current user's maps component and then the drawer closes;
        // returning true marks the item as selected.
        binding.navigationView.setNavigationItemSelectedListener { item ->
            onMenuItemSelected(item.itemId)
            binding.drawerLayout.closeDrawers()
            true
        }
        binding.toolbar.setNavigationOnClickListener { binding.drawerLayout.openDrawer(binding.navigationView) }

        // The drawer header lists the signed-in users and switches between them.
        val header = navigationHeaderPresenterProvider.create(SpinnerImageBinding.bind(binding.navigationView.getHeaderView(0)))
        // Re-sends both values whenever either the user ids or the current id changes, once each
        // stream has emitted at least once.
        disposables += Observables.combineLatest(userManager.userIdsStream, userManager.currentUserIdStream)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (userIds, activeUser) -> header.updateUsers(userIds, activeUser) }

        disposables += internetConnection.observeConnectivity()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { connected -> binding.errorView.visibility = if (connected) View.GONE else View.VISIBLE }

        referralManager.captureReferral(this)

        // An InitializationError carries the intent of the screen to open instead, so this
        // activity starts it and finishes. Any other error is only logged, and the map is shown as
        // on success.
        disposables += splashInitialization.checkInitialized(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                splash.addCallback()
                showUserMap()
            }, { error ->
                splash.addCallback()
                if (error is InitializationError) {
                    startActivity(error.intent)
                    finish()
                } else {
                    Timber.e(error, "Start checks failed")
                    showUserMap()
                }
            })
    }

    /**
     * Shows the map of the current user, again whenever another user becomes current; the
     * intent the activity was started with goes to it.
     */
    private fun showUserMap() {
        // Empty ids are skipped and repeats are dropped, so the fragment is only touched when the
        // current user changes.
        disposables += userManager.currentUserIdStream
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { userId ->
                if (supportFragmentManager.findFragmentByTag(userId) == null) {
                    // primary, so a back press reaches the order steps' back stack (its primary fragment's)
                    val userMap = UserMapFragment.newInstance(userId)
                    // The fragment is tagged with the user id, so one that already exists, for
                    // example after recreation, is kept rather than replaced; replace takes the
                    // previous user's map out of the frame.
                    supportFragmentManager.beginTransaction()
                        .replace(binding.overlayFrame.id, userMap, userId)
                        .setPrimaryNavigationFragment(userMap)
                        .commit()
                }
            }
        // Reads the activity's current intent, which onNewIntent keeps up to date through
        // setIntent.
        userIntentHandler.onNewIntent(intent)
        userMapShown.onNext(true)
    }

    private fun onMenuItemSelected(itemId: Int) {
        // An id that is not in the drawer menu is ignored.
        val item = binding.navigationView.menu.findItem(itemId) ?: return
        // A new maps component is built for the current user on every selection, so the action
        // runs in that user's graph.
        userManager.requireCurrent().mapsComponentBuilder().create(this).viewComponent.onMenuItemSelected(item)
    }

    /**
     * A sign-in that a menu entry asked for goes on to that entry once the user is signed in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes listed in signInMenuEntries are handled here, and any result other
        // than RESULT_OK drops the menu action. For example, 4121 with RESULT_OK runs the payment
        // entry again.
        val menuEntry = signInMenuEntries[requestCode] ?: return
        if (resultCode == RESULT_OK) onMenuItemSelected(menuEntry)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent, as in showUserMap, see this
        // one.
        setIntent(intent)
        userIntentHandler.onNewIntent(intent)
    }

    /**
     * The map fragments on screen take a back press first, the innermost one first; one that
     * consumes it (a sheet collapsing, the rating closing) ends it there.
     */
    override fun onBackPressed() {
        // any stops at the first handler that returns true, so outer handlers are not asked once
        // an inner one has consumed the press; if none does, the default back handling runs.
        if (shownBackHandlers(supportFragmentManager).any { it.isSatisfied() }) return
        super.onBackPressed()
    }

    /**
     * Walks the fragment tree depth first, putting each visible fragment's children before the
     * fragment itself; hidden fragments and everything under them are left out.
     */
    private fun shownBackHandlers(fragments: FragmentManager): List<ConditionChecker> =
        fragments.fragments.filter { it.isVisible }
            .flatMap { shownBackHandlers(it.childFragmentManager) + listOfNotNull(it as? ConditionChecker) }

    override fun onStart() {
        super.onStart()
        binding.mapView.lifecycleListener.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.lifecycleListener.onResume()
        // The centre button shows which location access the app has, which may change while away.
        binding.centerLocationButton.setStyle(
            when {
                // Fine location is checked first, so it wins when both permissions are held.
                locationPermissionChecker.hasFineLocationPermission() -> CenterLocationButtonStyle.GRANTED_FINE
                locationPermissionChecker.hasCoarseLocationPermission() -> CenterLocationButtonStyle.GRANTED_COARSE
                else -> CenterLocationButtonStyle.DENIED
            }
        )
    }

    override fun onPause() {
        // Pause, stop and destroy reach the map view before super; start and resume reach it after
        // super.
        binding.mapView.lifecycleListener.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.lifecycleListener.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.lifecycleListener.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        binding.mapView.lifecycleListener.onDestroy()
        mapUiHandler.dispose()
        super.onDestroy()
    }

    companion object {

        /**
         * The request codes MapMenuActionHandler starts the sign-in with, by menu entry.
         */
        private val signInMenuEntries = mapOf(
            4120 to IdResources.menuOrderHistory,
            4121 to IdResources.menuPayment,
            4129 to IdResources.menuVouchers,
        )

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MapsActivity::class.java)

        /**
         * CLEAR_TOP together with SINGLE_TOP closes the activities above an existing MapsActivity
         * and hands it the intent through onNewIntent instead of making a new instance.
         */
        @JvmStatic
        fun defaultIntent(context: Context): Intent =
            createIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        /**
         * Opens the order screen with the deep link's selection.
         */
        @JvmStatic
        fun createQueryIntent(context: Context, uri: Uri): Intent = defaultIntent(context).setData(uri)

        /**
         * Shows the order on the map (a dialog's UPDATE_ORDER action), as an order push does.
         */
        @JvmStatic
        fun createOrderIntent(context: Context, orderId: String): Intent = orderUpdateIntent(context, orderId)

        @JvmStatic
        fun createRateOrderIntent(context: Context, orderId: String): Intent = rateOrderIntent(context, orderId)

        /**
         * JvmOverloads gives Java callers a variant without showDetails, which then defaults to
         * false.
         */
        @JvmStatic
        @JvmOverloads
        fun rateOrderIntent(context: Context, orderId: String, showDetails: Boolean = false): Intent =
            defaultIntent(context)
                .putExtra("show_rating", orderId)
                .putExtra("show_order_details_when_done", showDetails)

        @JvmStatic
        fun createRatingIntentWithDetails(context: Context, orderId: String, showDetails: Boolean): Intent =
            rateOrderIntent(context, orderId, showDetails)

        @JvmStatic
        fun orderUpdateIntent(context: Context, orderId: String): Intent =
            defaultIntent(context).putExtra("show_order", orderId)

        @JvmStatic
        fun orderDetailIntent(context: Context, orderId: String): Intent =
            defaultIntent(context).putExtra("order_history", orderId)

        @JvmStatic
        fun payIntent(context: Context): Intent = defaultIntent(context).putExtra("show_payment", true)
    }
}
