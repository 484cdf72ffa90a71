/*
 * Shows payment methods in a RecyclerView, lets the user pick one or toggle several in coupon
 * mode, and returns the picks to the host activity as a result Intent. onCreate takes the cache,
 * repository and draft view model from the app's user component. onViewCreated reads the
 * arguments, builds the presenter and adapter, and gives the presenter the starting list; the
 * presenter then reaches back through the PaymentMethodsView callbacks. Add and edit screens open
 * for result: request 1002 returns the new method at once, while 1001 clears the cache and reloads
 * the list from the draft stream.
 */
package eu.syrelio.features.payment.methodselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cache.Cache
import eu.syrelio.App
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.payment.PaymentMethodsResult
import app.di2.PaymentMethodsCacheProvider
import eu.syrelio.api.model.user.User
import eu.syrelio.common.BalanceInfoLoader
import eu.syrelio.common.FragmentArgumentsKt.stringArgument
import app.binding.RecyclerListBinding
import eu.syrelio.features.maps.order.DraftOrder
import eu.syrelio.features.payment.addpaymentmethod.coupon.input.NewCouponActivity
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder
import eu.syrelio.utils.viewbinding.ViewBindingFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import keys.BundleKeyMessages
import app.order.OrderViewModel
import app.order.payment.PaymentMethodsRepository
import payment2.PaymentMethodUtils
import payment2.PaymentMethodsPresenter
import payment2.PaymentMethodsPresenterImpl
import payment2.PaymentMethodsView
import eu.syrelio.R
import app.res.ServicesHelper
import app.resource.ResourceExtensionsKt.successData
import serial.toSerializable

class PaymentMethodSelectionFragment : Fragment(), PaymentMethodsView {

    /**
     * Holds the balance dialog and draft stream subscriptions; cleared in onDestroyView and
     * disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Both lateinit fields are set in onViewCreated, so clicks, menu actions and presenter
     * callbacks depend on the view having been created.
     */
    private lateinit var paymentMethodAdapter: PaymentMethodAdapter
    private lateinit var paymentMethodSelectionPresenter: PaymentMethodsPresenter
    /**
     * Set in onCreate; the result handlers dereference it with !!.
     */
    private var paymentMethodsCache: Cache<PaymentMethodsResult>? = null
    private var paymentMethodsRepository: PaymentMethodsRepository? = null
    /**
     * Looked up by draftId; subscribeDrafts does nothing while this is null.
     */
    private var draftSource: OrderViewModel? = null

    private var productId: String? = null
    private var orderId: String? = null
    private var paymentProcessId: String? = null
    /**
     * Stays false until onViewCreated checks the current user; onCreateOptionsMenu uses it to show
     * or hide the add action.
     */
    private var canAddPaymentMethod = false
    /**
     * Read from the fragment arguments under draftIdKey, which newInstance writes.
     */
    private val draftId by stringArgument(draftIdKey)

    private val bindingHolder: FragmentViewBindingHolder<RecyclerListBinding> = ViewBindingFactory
        .fragmentViewBinding(this, RecyclerListBinding::inflate)
    private val binding by ViewBindingFactory.viewBindingDelegate(bindingHolder)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)

        val activity = requireActivity()
        val app = activity.application as App
        paymentMethodsCache = PaymentMethodsCacheProvider.providePaymentMethodsCache(app.userComponent().fileCacheFactory()).baseCache

        val userComponent = app.userComponent()

        paymentMethodsRepository = userComponent.paymentMethodsRepository()
        // getOrCreateRepository returns the view model for this draft id, creating one if needed.
        draftSource = userComponent.repositoryRegistry().getOrCreateRepository(draftId)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.payment_method_selection, menu)
        val addItem = menu.findItem(R.id.action_add_payment_method)
        // Users who may not add methods never see the add action.
        addItem.isVisible = canAddPaymentMethod
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            bindingHolder
                .inflate(inflater, container)
                .root

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add_payment_method) {
            // Adding goes through the presenter instead of starting an activity here.
            paymentMethodSelectionPresenter.openPaymentMethods()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = requireArguments()
        // Arguments are read here, not in onCreate; the id fields set below are later passed to
        // the add-method screens.
        val paymentMethods = arguments.getSerializable("list") as List<PaymentMethod>
        val selectedMethods = arguments.getSerializable("selectedList") as List<PaymentMethod>?
        val isCouponMode = arguments.getBoolean("isCouponMode")
        productId = arguments.getString("productId")
        paymentProcessId = arguments.getString("paymentProcessId")
        orderId = arguments.getString("orderId")

        val activity = requireActivity()
        val app = activity.application as App
        val paymentService = app.paymentService()
        val userComponent = app.userComponent()
        // The current user may not be loaded yet; a null value turns adding off.
        val user = userComponent
                .userDataRepository()
                .currentResult
                .value
        // Users with a business member id cannot add methods.
        canAddPaymentMethod = user != null && !user.hasBusinessMemberId()

        // When anyNotUsable is false for the given list and the user may add, the add flow opens
        // at once with request 1002, so its outcome ends this screen.
        if (!PaymentMethodUtils.anyNotUsable(paymentMethods) && canAddPaymentMethod) {
            openAddPaymentMethod()
        }

        val auth = userComponent.authService()
        paymentMethodSelectionPresenter = PaymentMethodsPresenterImpl(this, paymentService,
                auth, isCouponMode, ServicesHelper())

        // The adapter reports a method id, and showBalance opens a balance dialog for it.
        paymentMethodAdapter = PaymentMethodAdapter(PaymentMethodAdapter.OnPaymentMethodIdListener { paymentMethodId: String ->
            showBalance(paymentMethodId)
        })
        // Pre-selects the methods passed in by the caller.
        paymentMethodAdapter.selectedMethods = selectedMethods
        // isCouponMode comes from the arguments and is captured here for every click.
        paymentMethodAdapter.setClickListener { paymentMethod, itemView ->
            handleMethodClick(isCouponMode, this, paymentMethod, itemView)
        }
        binding.recyclerView.setAdapter(paymentMethodAdapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))

        // Dividers use an inset of zero plus 40dp.
        val dimension = Dimension.ZeroDimension.plus(Dimension.DpDimension(40))
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), dimension))

        // Runs only after the adapter exists, because displayPaymentMethods writes to
        // paymentMethodAdapter.
        paymentMethodSelectionPresenter.updatePaymentMethods(paymentMethods)
    }

    /**
     * Outside coupon mode the selection is cleared before the toggle, so the result holds only the
     * clicked method, and the screen closes at once. In coupon mode toggles add up across clicks
     * and no result is returned here.
     */
    private fun handleMethodClick(isCouponMode: Boolean, fragment: PaymentMethodSelectionFragment, paymentMethod: PaymentMethod, view: View?) {
        if (!isCouponMode) {
            fragment.paymentMethodAdapter.selectedMethods = null
        }

        fragment.paymentMethodAdapter.toggleSelection(paymentMethod)

        // Keeps the presenter's method list the same as the adapter's selection after each click.
        fragment.paymentMethodSelectionPresenter.paymentMethods = fragment.paymentMethodAdapter.selectedMethods

        if (!isCouponMode) {
            fragment.returnResult(fragment.paymentMethodSelectionPresenter.paymentMethods)
        }
    }

    /**
     * Both branches use request 1002, so onActivityResult returns whatever method the opened
     * screen reports.
     */
    private fun openAddPaymentMethod() {
        val arguments = requireArguments()
        val isCouponMode = arguments.getBoolean("isCouponMode")

        if (isCouponMode) {
            val intent = NewCouponActivity.createIntent(requireContext(), null)
            startActivityForResult(intent, 1002)
        } else {
            val intent = NewPaymentMethodListActivity.createIntent(requireContext(), null, productId, paymentProcessId, orderId)
            startActivityForResult(intent, 1002)
        }
    }

    /**
     * Shows the empty-state message; displayPaymentMethods hides it again.
     */
    override fun showNoPaymentMethods() {
        binding.messageView.visibility = View.VISIBLE
    }

    override fun showAddPaymentMethod() {
        val intent = NewPaymentMethodListActivity
                .createIntent(requireContext(), null, productId, paymentProcessId, orderId)
        // Request 1001 reloads the list when the add flow succeeds, instead of returning at once.
        startActivityForResult(intent, 1001)
    }

    override fun displayPaymentMethods(paymentMethods: List<PaymentMethod>) {
        paymentMethodAdapter.setPaymentMethods(paymentMethods)
        // A non-empty update hides the empty-state message.
        binding.messageView.visibility = View.GONE
    }

    override fun showEditPaymentMethod() {
        val intent = NewCouponActivity.createIntent(requireContext(), null)
        // Editing opens the coupon screen with request 1001.
        startActivityForResult(intent, 1001)
    }

    /**
     * For 1001 with RESULT_OK, the host gets result code 5 without finishing, pay(0.0) runs, the
     * cache is cleared and the list is reloaded from the draft stream. For 1002, OK returns the
     * reported method and any other code finishes the host.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            1001 -> if (resultCode == Activity.RESULT_OK) {
                requireActivity().setResult(5)
                paymentMethodSelectionPresenter.pay(0.0)
                paymentMethodsCache!!.clear()
                subscribeDrafts()
            }
            1002 -> if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK, data must be non-null; the "method" extra may still be missing,
                // and then an empty list is returned.
                val paymentMethod = data!!.getSerializableExtra("method") as PaymentMethod?
                paymentMethodsCache!!.clear()
                paymentMethodsRepository!!.refresh()
                if (paymentMethod != null) {
                    returnResult(listOf(paymentMethod))
                } else {
                    returnResult(emptyList())
                }
            } else {
                requireActivity().finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The dialog uses the presenter's balance source for this method id; its disposable is added
     * to disposables, so it ends with the view.
     */
    private fun showBalance(paymentMethodId: String) {
        val context = requireContext()
        BalanceInfoLoader
                .INSTANCE.showInfoDialog(context, R.string.balance_dialog_title, R.string.balance_dialog_loading, R.string.balanceInfo, paymentMethodSelectionPresenter.getPaymentMethodBalance(paymentMethodId))
                .addTo(disposables)
    }

    /**
     * "result" carries the whole list, and "id" is added only when the list is non-empty. For
     * example, [A, B] gives id = A.id, while [] gives no "id" extra.
     */
    private fun returnResult(paymentMethods: List<PaymentMethod>) {
        val result = Intent()
        result.putExtra("result", toSerializable(paymentMethods))
        if (paymentMethods.size > 0) result.putExtra("id", paymentMethods[0].id)
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, result)
        activity.finish()
    }

    /**
     * Asks the draft to refresh its products, then takes each successful draft on the main thread.
     * The adapter list is replaced with the first OptionPayment among the matching product's
     * options. If there is no matching product, no options or no OptionPayment, the list stays as
     * it was.
     */
    private fun subscribeDrafts() {
        val draftViewModel: OrderViewModel = draftSource ?: return
        draftViewModel.refreshProducts()
        successData(draftViewModel.resultStream)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { draft: DraftOrder ->
                    draft.matchingProduct?.let {
                        (it.allOptions?.filterIsInstance<OptionPayment>()?.firstOrNull())?.let {
                            paymentMethodAdapter.setPaymentMethods(it.paymentMethodList)
                        }
                    }
                }.addTo(disposables)
    }

    override fun onDestroy() {
        // Disposing means no later subscriptions are accepted once the fragment is gone.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // clear() leaves the container usable, so a recreated view can add new subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    companion object FragmentFactory {
        /**
         * Stores every value under the keys that onViewCreated and the draftId delegate read back.
         */
        fun newInstance(paymentMethodList: List<PaymentMethod>, selectedList: List<PaymentMethod>?, isCouponMode: Boolean, productId: String?,
                        orderId: String?,
                        paymentProcessId: String?,
                        draftId: String): PaymentMethodSelectionFragment {
            val fragment = PaymentMethodSelectionFragment()
            var arguments = fragment.arguments
            // A newly built fragment has no arguments, so a bundle is created and attached before
            // the values are stored.
            if (arguments == null) {
                arguments = Bundle()
                fragment.arguments = arguments
            }
            arguments.putSerializable("list", toSerializable(paymentMethodList))
            arguments.putSerializable("selectedList", toSerializable(selectedList))
            arguments.putBoolean("isCouponMode", isCouponMode)
            arguments.putString("productId", productId)
            arguments.putString("paymentProcessId", paymentProcessId)
            arguments.putString("orderId", orderId)
            arguments.putString(draftIdKey, draftId)
            return fragment
        }

        /**
         * Built through BundleKeyMessages.key the same way as the activity's draftIdKey, so both
         * resolve to the same key.
         */
        private val draftIdKey = BundleKeyMessages.key("draftId")
    }
}
