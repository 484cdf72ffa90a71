/*
 * Wraps the order draft repository for the order screens. Most streams are read straight from the
 * repository on each access, and a few values are mirrored here by subscriptions made at
 * construction. Screens send option changes and product and address choices through it to the
 * repository. Step requests, cancel requests, option clicks and pickup pins go out through relays
 * held here for the coordinating screens. The init subscriptions last until onCleared clears them.
 */
package eu.syrelio.features.maps.order

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.order.TripPoints
import app.referrer.ResolvedUri
import app.resource.Resource
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import eu.syrelio.api.model.VehicleData
import eu.syrelio.api.model.order.Address
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.Product
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.forms.FormItem
import eu.syrelio.forms.FormOption
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import theme.ColorScheme

/**
 * State of the order screens on the map: the draft held by the order draft repository, the chosen
 * product, its colours and the trip. Shared by OrderFragment and its child fragments.
 */
class OrderViewModel(
    private val orderDraftRepository: app.order.OrderViewModel
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Starts false; loading() hands out the relay itself, so any holder can both push and read the
     * flag.
     */
    private val loadingRelay: Relay<Boolean> = BehaviorRelay.createDefault(false)

    /** A clicked option of the selected product with its current value. */
    val optionClicks: PublishRelay<Pair<ProductOption<*>, OptionValue?>> = PublishRelay.create()

    /**
     * Starts Empty and then mirrors the repository's selected product, replaying the latest value
     * to new subscribers.
     */
    val selectedProduct: BehaviorSubject<Resource<Product>> = BehaviorSubject.createDefault(Resource.Empty())

    /**
     * Has no initial value, so subscribers wait for the repository's first price emission, which
     * carries the colour scheme.
     */
    val colors: BehaviorSubject<ColorScheme> = BehaviorSubject.create()

    /**
     * Same repository stream as draftResourceObservable and draftOrder().
     */
    val orderDraftStream: Observable<Resource<DraftOrder>>
        get() = orderDraftRepository.resultStream

    val draftStream: Observable<Resource<OrderDraftState>>
        get() = orderDraftRepository.draftStream

    val tripInfoStream: Observable<TripInfo>
        get() = orderDraftRepository.tripInfoStream

    val tripPoints: Observable<TripPoints>
        get() = orderDraftRepository.tripPointsStream

    val loadingStream: Observable<Boolean>
        get() = loadingRelay

    /** The colours of the selected product. */
    val colorStream: Observable<ColorScheme>
        get() = colors

    val draftResourceObservable: Observable<Resource<DraftOrder>>
        get() = orderDraftRepository.resultStream

    val productResourceStream: Observable<Resource<Product>>
        get() = selectedProduct

    val products: Observable<ProductsState>
        get() = orderDraftRepository.productsStream

    /** The latest trip of the draft, empty until the first one is known. */
    var currentTripInfo: TripInfo = TripInfo.empty
        /**
         * Only the init subscription writes it; currentTrip() returns it.
         */
        private set

    /**
     * Runs before the relays declared further down are initialised, so it must not touch them; it
     * only fills selectedProduct, colors and currentTripInfo.
     */
    init {
        disposables += orderDraftRepository.selectedProductStream().subscribe(selectedProduct::onNext)
        disposables += orderDraftRepository.priceStream.subscribe(colors::onNext)
        disposables += orderDraftRepository.tripInfoStream.subscribe { currentTripInfo = it }
    }

    fun loading(): Relay<Boolean> = loadingRelay

    fun tripUpdates(): Observable<TripInfo> = orderDraftRepository.tripInfoStream

    /**
     * setOptionValue, updateValue, putOptionValue and setOption all make the same repository call,
     * and a null value is passed on as it is.
     */
    fun setOptionValue(optionId: String, value: OptionValue?) {
        orderDraftRepository.updateOption(optionId, value)
    }

    fun currentTrip(): TripInfo = currentTripInfo

    fun draftOrder(): Observable<Resource<DraftOrder>> = orderDraftRepository.resultStream

    fun waitingTime(): Observable<Resource<Int?>> = orderDraftRepository.timeStream

    fun nearbyCabs(): Observable<Resource<Pair<String, List<VehicleData>>>> =
        orderDraftRepository.vehiclesWithProductStream

    fun reloadProducts() {
        orderDraftRepository.refreshProducts()
    }

    fun setMapAddress(address: Address) {
        orderDraftRepository.selectAddress(address)
    }

    fun updateValue(optionId: String, optionValue: OptionValue?) {
        orderDraftRepository.updateOption(optionId, optionValue)
    }

    fun putOptionValue(optionId: String, value: OptionValue?) {
        orderDraftRepository.updateOption(optionId, value)
    }

    /** A station is stored under its own option id. */
    fun setStation(value: OptionValue) {
        orderDraftRepository.updateOption(value.id, value)
    }

    fun onOptionClicked(option: FormOption) {
        // Blocks the calling thread until the result stream emits. Nothing is sent when the draft
        // has no value, no product matches, or the product has no option with this id; otherwise
        // the option goes out with its current selection, or null if none.
        val draft = orderDraftRepository.resultStream.blockingFirst().value ?: return
        val productOption = draft.matchingProduct?.options?.firstOrNull { it.id == option.id } ?: return
        optionClicks.accept(productOption to draft.selectionMap[option.id])
    }

    fun clearSelection(option: FormOption) {
        // Calling setOption with only the id and no value empties the option; openMandatoryOption
        // does the same.
        orderDraftRepository.setOption(option.id)
    }

    fun setOption(optionId: String, value: OptionValue?) {
        orderDraftRepository.updateOption(optionId, value)
    }

    fun selectProduct(productId: String) {
        orderDraftRepository.selectProduct(productId)
    }

    fun restoreDraftOrder(draftOrder: DraftOrder) {
        orderDraftRepository.restoreDraft(draftOrder)
    }

    fun parseDeepLink(uri: Uri?, referrer: Uri?): ResolvedUri =
        orderDraftRepository.resolveDeepLink(uri, referrer)

    fun resetState() {
        orderDraftRepository.resetOrder()
    }

    /** A pickup given by a link: its address, the link's query as JSON and the product it names ("" for none). */
    fun setAddress(address: Address, json: String, productId: String) {
        // An empty product id reaches the repository as null, while the pin keeps the id as given.
        // For example, productId "" restores with null, but PickupPin gets "".
        orderDraftRepository.restoreAddress(address, json, productId.ifEmpty { null })
        // The relay is a BehaviorRelay, so a screen that subscribes to pinUpdates later still gets
        // the latest pin.
        pinRelay.accept(PickupPin(json, productId))
    }

    /** A mandatory step was left: its option is open (empty) again. */
    fun openMandatoryOption(optionId: String) {
        orderDraftRepository.setOption(optionId)
    }

    private val continueRelay: PublishRelay<Boolean> = PublishRelay.create()

    private val cancelRelay: PublishRelay<Unit> = PublishRelay.create()

    /** Requests of the order's steps to go on; true sends the order after the last step. */
    val continueRequests: Observable<Boolean>
        get() = continueRelay

    /** Requests to give up the order being drafted. */
    val cancelRequests: Observable<Unit>
        get() = cancelRelay

    fun continueOrder(sendOrder: Boolean = true) {
        // Because the default is true, nextStep and a bare continueOrder both ask for the order to
        // be sent after the last step.
        continueRelay.accept(sendOrder)
    }

    /** The current step is filled in: go on to the next one. */
    fun nextStep() {
        continueOrder()
    }

    fun cancelOrder() {
        cancelRelay.accept(Unit)
    }

    /**
     * A PublishRelay, so subscribers to addressLoading see only values emitted after they
     * subscribed.
     */
    private val addressLoadingRelay: PublishRelay<Boolean> = PublishRelay.create()

    private val pinRelay: BehaviorRelay<PickupPin> = BehaviorRelay.create()

    /** The pickup a link placed on the map; dragging its pin sets the pickup again with the link's query and product. */
    inner class PickupPin(val json: String, val productId: String) {
        fun onDragStarted() {
            // PickupPin is an inner class, so each pin writes to the relay of the view model that
            // made it.
            addressLoadingRelay.accept(true)
        }
    }

    /** True while the pickup is being moved on the map and its address is not yet handed over. */
    fun addressLoading(): Observable<Boolean> = addressLoadingRelay

    fun pinUpdates(): Observable<PickupPin> = pinRelay

    /** The pickup was removed from the trip after it had one. */
    fun startLocationRequests(): Observable<Unit> =
        orderDraftRepository.tripPointsStream
            .map { it.start.address == null }
            .distinctUntilChanged()
            .skip(1)
            .filter { it }
            .map { Unit }

    /** Another destination was chosen. */
    fun destinationChanged(): Observable<Unit> =
        orderDraftRepository.tripPointsStream
            .map { it.destination }
            .distinctUntilChanged()
            .skip(1)
            .map { Unit }

    /** The draft was given up: the pickup goes back to the trip's start. */
    fun startAddressReset(): Observable<Unit> = orderDraftRepository.cancelSignal

    override fun onCleared() {
        // Ends the init subscriptions, so the repository no longer updates this view model.
        disposables.clear()
    }

    // --- product sheet (picker) ---

    private val preOrderRelay: PublishRelay<Unit> = PublishRelay.create()

    /** Requests to choose the time of a pre-order (the coordinator's proceed). */
    val preOrderRequests: Observable<Unit>
        get() = preOrderRelay

    /** Texts to show in a dialog over the product sheet; nothing in the draft produces them yet. */
    val warnings: Observable<String>
        get() = Observable.never()

    /** Saves the selected product and its options as the user's order settings. */
    fun saveDefaults(): Completable = orderDraftRepository.saveDefaults()

    /**
     * Emits on preOrderRequests; only subscribers present at that moment receive it.
     */
    fun authorizePreOrder() {
        preOrderRelay.accept(Unit)
    }

    fun onOptionClicked(item: FormItem) {
        // Same lookup as the FormOption version: it blocks until the draft emits and sends nothing
        // when the product or the option is missing.
        val draft = orderDraftRepository.resultStream.blockingFirst().value ?: return
        val productOption = draft.matchingProduct?.options?.firstOrNull { it.id == item.id } ?: return
        optionClicks.accept(productOption to draft.selectionMap[item.id])
    }

    fun clearSelection(item: FormItem) {
        orderDraftRepository.setOption(item.id)
    }
}
