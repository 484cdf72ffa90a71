/*
 * Feeds OrderConfirmationViewModel streams into an options controller: header, options, notice
 * colors, and taps on date options, which open a time picker. The order button waits for the first
 * successful draft, has OrderCreator place it, takes the first non-loading result and finishes
 * with a result code. The cancel code is set before anything else, so any other way out reports
 * cancellation.
 */
package eu.syrelio.features.order.confirmation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiErrorParser
import api.ApiService
import app.order.RepositoryRegistry
import app.order3.TimeOptionDialogKt.showTimePicker
import app.resource.Resource
import app.ui.BaseActivity
import app.user.UserDataRepository
import eu.syrelio.R
import eu.syrelio.api.model.order.OptionDate
import eu.syrelio.api.model.order.OptionValueLocalDateTime
import eu.syrelio.api.model.order.Order
import eu.syrelio.api.model.order.OrderStatus
import eu.syrelio.features.maps.ConditionsNotSatisfiedException
import eu.syrelio.features.maps.OrderCreator
import eu.syrelio.features.maps.PhoneNumberNotVerifiedException
import eu.syrelio.features.menu.history.preorder.Header
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import java.io.Serializable
import maps.route.RoutePresenter

/**
 * Shows the drafted order with its further options and sends it. The result goes back to the order
 * screen: 33 cancelled, 34 failed (error: an unmet product condition or the backend's error), 35
 * order placed (order_id, requires_payment), 36 pre-order placed (order_id).
 */
class OrderConfirmationActivity : BaseActivity() {

    /**
     * Assigned from outside before use; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiService: ApiService
    lateinit var orderDraftManager: RepositoryRegistry
    lateinit var orderCreator: OrderCreator
    lateinit var routePresenter: RoutePresenter
    lateinit var userDataRepository: UserDataRepository

    /**
     * Falls back to the empty id when the extra is absent.
     */
    val draftId: String
        get() = intent.getStringExtra(EXTRA_DRAFT_ID) ?: ""

    private lateinit var viewModel: OrderConfirmationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_confirmation)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Any outcome of a send replaces this default through a later setResult.
        setResult(33)

        viewModel = ViewModelProvider(this, viewModelFactory).get(OrderConfirmationViewModel::class.java)

        // Start and destination taps do nothing and the pickup hint is off, so the trip header is
        // display-only here.
        val controller = OrderConfirmationOptionsController(
            showPickupHint = false,
            onStartClicked = {},
            onDestinationClicked = {},
            onOptionChanged = viewModel::saveOption,
            onOptionClicked = viewModel::selectOption
        )
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = controller.adapter
        recyclerView.addItemDecoration(OrderConfirmationDivider(this))

        // Every stream is observed on the main thread since its values go straight into the
        // controller.
        disposables += viewModel.observeHeader()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { controller.header = Header(it.trip.start, it.trip.destination, it.trip.distanceInfo.value, it.info) }
        disposables += viewModel.observeOptionList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { controller.options = it }
        disposables += viewModel.observeNotices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { controller.colors = it }
        // A tapped date opens the time picker; the time chosen goes into the draft.
        disposables += viewModel.observeSelectedOption()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (option, value) ->
                if (option is OptionDate) showTimePicker(this, controller.colors, option, value as? OptionValueLocalDateTime) { viewModel.setOptionValue(it.id, it) }
            }

        val orderButton = findViewById<Button>(R.id.actionOrder)
        // Passing the button lets sendOrder disable it before the request, so a second tap can't
        // place a second order.
        orderButton.setOnClickListener { sendOrder(orderButton) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun sendOrder(orderButton: View) {
        // Nothing re-enables it; both outcomes finish the activity.
        orderButton.isEnabled = false
        // Waits for the first Success draft; a draft without a matching product throws, which
        // reaches finishWithFailure as an IllegalStateException.
        disposables += viewModel.observeDraft()
            .filter { it is Resource.Success }
            .firstElement()
            .flatMapObservable { draft ->
                val product = draft.value?.matchingProduct ?: throw IllegalStateException("No product selected")
                // draft.value is non-null here, since the line above would have thrown otherwise.
                orderCreator.placeOrder(OrderCreator.OrderData(product, draft.value!!.selectionMap))
            }
            .filter { it !is Resource.Loading }
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val order = result.value
                // Only a Success carrying an order finishes with it; an Error passes its
                // throwable, and anything else, such as Empty, passes null.
                if (result is Resource.Success && order != null) finishWithOrder(order) else finishWithFailure((result as? Resource.Error)?.error)
            }, ::finishWithFailure)
    }

    private fun finishWithOrder(order: Order) {
        // A pre-order with no payment to make opens its details; any other order goes on to its start
        // (its payment first, if it asks for one; else the map follows it).
        val data = Intent().putExtra("order_id", order.id)
        // Example: PRE_ORDERED without prepay gives 36; PRE_ORDERED with prepay, or any other
        // status, gives 35 with requires_payment set to showPrepay.
        if (order.orderStatus == OrderStatus.PRE_ORDERED && !order.showPrepay) {
            setResult(36, data)
        } else {
            setResult(35, data.putExtra("requires_payment", order.showPrepay))
        }
        finish()
    }

    private fun finishWithFailure(error: Throwable?) {
        // The order screen shows an unmet condition or the backend's message as when it sends the order itself.
        val reason: Serializable? = when (error) {
            is PhoneNumberNotVerifiedException, is ConditionsNotSatisfiedException -> error
            else -> ApiErrorParser.toBackendError(error)
        }
        // The two order-flow exceptions travel as they are; every other error, null included, goes
        // through ApiErrorParser.toBackendError first.
        setResult(34, Intent().putExtra("error", reason))
        finish()
    }

    companion object {
        private const val EXTRA_USER_ID = "user_id"
        private const val EXTRA_DRAFT_ID = "draft_id"

        /**
         * JvmStatic lets Java call OrderConfirmationActivity.createIntent without going through
         * Companion.
         */
        @JvmStatic
        fun createIntent(context: Context, userId: String, draftId: String): Intent =
            Intent(context, OrderConfirmationActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_DRAFT_ID, draftId)
    }
}
