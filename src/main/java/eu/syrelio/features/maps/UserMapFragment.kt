/*
 * Hosts the map screen and swaps child fragments for products, active order and rating states
 * emitted by MapsViewModel.screens. onCreate subscribes to the order lists, and both order streams
 * are held back while a phone verification is pending. onStart sets that pending flag from
 * PhoneNumberHolder; if a number exists, it launches SmsCodeActivity after 500 ms instead of
 * subscribing to screens. Orders drive the prepay launch, the notification permission request and
 * the switch to an active order. parseIntent maps intent extras to a MapState after
 * DialogActionHandler gets the first chance to consume the intent.
 */
package eu.syrelio.features.maps

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.binding.ContainerBinding
import app.di.TrackedScreen
import app.injection.HasInjector
import app.res.IdResources
import analytics.Analytics
import analytics.AnalyticsCategory
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import driver.PaymentInfo
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.common.base.BaseFragment
import eu.syrelio.features.login.smscode.SmsCodeActivity
import eu.syrelio.features.maps.active.ActiveOrderFragment
import eu.syrelio.features.maps.order.OrderFragment
import eu.syrelio.features.maps.rating.RateOrderFragment
import eu.syrelio.features.menu.history.list.HistoryListActivity
import eu.syrelio.features.payment.paying.PayingActivity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import notifications.NotificationPermissionRequester
import timber.log.Timber
import app.resource.ResourceExtensionsKt.successData
import tracing.trace
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.order.payment.GooglePayIntroducer
import signin.PhoneNumberHolder

class UserMapFragment : BaseFragment(), HasInjector, TrackedScreen {

    @Inject
    lateinit var payChecker: GooglePayIntroducer

    @Inject
    lateinit var phoneNumberToVerifyHolder: PhoneNumberHolder

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var checkDialogDataUseCase: DialogActionHandler

    @Inject
    lateinit var notificationPermissionManager: NotificationPermissionRequester

    /**
     * Set by handleOrders when there are orders, the device runs Android 13 or later and no
     * rationale is due; onResume repeats the request while it stays true.
     */
    private var notificationPermissionPending = false

    /**
     * Both are assigned in onCreate, so parseIntent, onStart and the delayed centering call need
     * onCreate to have run.
     */
    lateinit var mapsViewModel: MapCenteringViewModel
    lateinit var homeViewModel: MapsViewModel

    /**
     * Starts false; it becomes true while the count reported by FragmentCountCallbacks is above
     * zero.
     */
    private val progressSubject: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    /**
     * Empty until onStart sets it, so items in delayWhileSmsPending wait until the relay emits
     * false.
     */
    private val smsPendingSubject: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val loadingState: Observable<Boolean>
        get() = progressSubject

    /**
     * The user id given to newInstance serves as the tracked screen name; it is null when there
     * are no arguments.
     */
    override fun getScreenName(): String? = arguments?.getString(KEY_USER_ID)

    override fun androidInjector(): AndroidInjector<Any> = injector

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After returning from SmsCodeActivity, whatever the result code, this requests map
        // centering 3 s later on the main thread.
        if (requestCode == REQUEST_VERIFY_PHONE) {
            Handler(Looper.getMainLooper()).postDelayed({ mapsViewModel.requestCentering(true, true) }, 3000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapsViewModel is scoped to this fragment, while MapCenteringViewModel is scoped to the
        // activity, so other fragments of the activity share it.
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(MapsViewModel::class.java)
        mapsViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MapCenteringViewModel::class.java)

        homeViewModel.apply {
            refreshOrders()
            // True when any order is pre-ordered without prepay, and false for a null list;
            // distinctUntilChanged forwards only changes to updatePermission.
            homeViewModel.orders.map { res -> res.value?.any { it.orderStatus == OrderStatus.PRE_ORDERED && !it.showPrepay } ?: false }
                .distinctUntilChanged()
                .delayWhileSmsPending()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mapsViewModel.updatePermission(it) }
                .let { disposables += it }
            // Because of the delay, no prepay screen or active order switch happens while a phone
            // verification is pending.
            successData(orders).delayWhileSmsPending().observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleOrders(it) }.let { disposables += it }
        }
        // Passing false limits the count to direct children of childFragmentManager.
        childFragmentManager.registerFragmentLifecycleCallbacks(FragmentCountCallbacks {
            progressSubject.accept(it > 0)
        }, false)
        payChecker.introduceGooglePay()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return ContainerBinding.inflate(inflater, parent, false).root
    }

    // Holds each item back until no phone number verification is pending
    private fun <T> Observable<T>.delayWhileSmsPending(): Observable<T> {
        // The relay replays its latest value, so an item passes at once when the flag is already
        // false and otherwise waits for the next false.
        return delay { _ -> smsPendingSubject.filter { !it } }
    }

    override fun onResume() {
        super.onResume()
        // Skips the notification request while a verification is pending; the value is set,
        // because onStart always runs before onResume.
        if (checkNotNull(smsPendingSubject.value)) {
            return
        }
        if (notificationPermissionPending) {
            notificationPermissionManager.maybeRequestPermission(requireActivity())
        }
    }

    override fun onStart() {
        super.onStart()

        // A stored number means verification is still needed: the screen subscription is skipped
        // and the SMS screen opens after 500 ms.
        val phoneNumberToVerify = phoneNumberToVerifyHolder.phoneNumber
        smsPendingSubject.accept(phoneNumberToVerify != null)
        if (phoneNumberToVerify != null) {
            val intent = SmsCodeActivity.intentFactory.createPhoneValidationIntent(requireContext(), phoneNumberToVerify)
            Completable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { startActivityForResult(intent, REQUEST_VERIFY_PHONE) }
                .addTo(viewDisposables)
            return
        }

        homeViewModel.refreshOrders()

        // startWith seeds the last handled request, so distinctUntilChanged drops an equal
        // re-emission and skip(1) drops the seed. For example, after a restart with ActiveOrder(A)
        // stored, a repeated ActiveOrder(A) is ignored, but Rating(A) is shown.
        homeViewModel.screens
            .startWith(lastScreenRequest)
            .distinctUntilChanged()
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .trace("ScreenRequest")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { request ->
                lastScreenRequest = request
                val screen = request.screen
                // Only Products, ActiveOrder and Rating build a fragment; Idle and any other state
                // throw.
                when (screen) {
                    is MapState.Products -> OrderFragment.newInstance(screen.deepLink, screen.shouldRequestPermissionOnCenterMap).also {
                        showFragment(it)
                    }
                    is MapState.ActiveOrder -> ActiveOrderFragment.newInstance(screen.orderId).also {
                        showFragment(it)
                    }
                    is MapState.Rating -> {
                        Analytics.logEvent(AnalyticsCategory.ACTIVE_ORDER, "ORDER_RATE_SHOWED")
                        RateOrderFragment.newInstance(screen.orderId).also {
                            showFragment(it)
                        }
                    }
                    else -> throw UnsupportedOperationException("${screen::class.java.simpleName} not implemented")
                }
            }
            .let { startDisposables += it }
    }

    private fun showFragment(fragment: Fragment) {
        // replace removes the previous child, and the new child becomes the first to handle
        // back-stack pops; commit is applied asynchronously.
        childFragmentManager.beginTransaction()
            .replace(IdResources.container, fragment)
            .setPrimaryNavigationFragment(fragment)
            .commit()
    }

    /**
     * Starts as Idle, so the first real request differs from the seed; onStart reads it each time
     * it runs.
     */
    private var lastScreenRequest = MapsViewModel.ScreenRequest(MapState.Idle)

    private fun handleOrders(list: List<Order>) {
        // Only the first pre-ordered order that needs prepay opens PayingActivity.
        list.firstOrNull { it.orderStatus == OrderStatus.PRE_ORDERED && it.showPrepay }?.let {
            val paymentInfo = PaymentInfo(orderId = it.id, orderPending = true)
            val payIntent = PayingActivity.newIntent(requireContext(), paymentInfo)
            startActivity(payIntent)
        }

        // Example: one order on Android 13 or later with no rationale due gives true and a
        // request; an empty list gives false.
        notificationPermissionPending = list.isNotEmpty()
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

        if (notificationPermissionPending) {
            notificationPermissionManager.maybeRequestPermission(requireActivity())
        }

        processOrders(list)
    }

    private fun processOrders(list: List<Order>) {
        // Takes the first order that is not pre-ordered; for [pre-ordered x, other status y],
        // ActiveOrder(y) is shown, and a list with only pre-ordered orders changes nothing.
        list.firstOrNull { it.orderStatus != OrderStatus.PRE_ORDERED }.let {
            Timber.d("ActiveOrder check: ${it != null}")
            if (it != null) {
                homeViewModel.showScreen(MapState.ActiveOrder(it.id))
            }
        }
    }

    fun parseIntent(intent: Intent) {
        // A dialog action is fully consumed when the handler returns true; otherwise the extras
        // are checked in order and the first match wins.
        if (checkDialogDataUseCase.handleIntent(intent)) {
            return
        }

        val screen = when {
            intent.hasExtra("order_history") -> {
                val orderId = intent.getStringExtra("order_history")!!
                val intent = HistoryListActivity.createOrderIntent(requireContext(), orderId)
                startActivity(intent)
                MapState.Products(intent.data)
            }
            intent.hasExtra("show_payment") -> {
                val intent = PayingActivity.newIntent(requireContext(), null)
                startActivity(intent)
                MapState.Products(intent.data)
            }
            // The order id extra must be non-null; this entry counts as acknowledged.
            intent.hasExtra("show_order") -> MapState.ActiveOrder(intent.getStringExtra("show_order")!!).apply {
                acknowledged = true
            }
            intent.hasExtra("show_rating") -> {
                // The flag defaults to false when its extra is absent.
                MapState.Rating(
                    intent.getStringExtra("show_rating")!!,
                    intent.getBooleanExtra("show_order_details_when_done", false)
                )
            }
            else -> MapState.Products(intent.data, shouldRequestPermissionOnCenterMap = false)
        }
        homeViewModel.showScreen(screen)
    }

    companion object {

        private const val REQUEST_VERIFY_PHONE = 1

        private const val KEY_USER_ID = "user_id"

        /**
         * Stores the user id argument that getScreenName reads back.
         */
        fun newInstance(userId: String): UserMapFragment {
            return UserMapFragment().apply {
                if (arguments == null) {
                    arguments = Bundle()
                }
                requireNotNull(arguments).putString(KEY_USER_ID, userId)
            }
        }
    }
}
