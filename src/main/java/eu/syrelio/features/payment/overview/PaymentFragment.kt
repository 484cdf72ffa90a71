/*
 * Shows the signed-in user's payment methods and vouchers in two lists, along with tip, round-up
 * and settlement settings. It also offers per-method actions: set as default, change settlement,
 * show balance and delete. A PaymentViewModel acts as presenter: the fragment asks it to load or
 * change data, and it answers through the PaymentView callbacks, which switch progress bars, list
 * containers and the empty-state container. The presenter and settlement presenter are created in
 * onViewCreated, so every callback and menu action depends on that having run first. Subscriptions
 * are collected in one CompositeDisposable, which is cleared whenever the view is destroyed.
 */
package eu.syrelio.features.payment.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import eu.syrelio.App
import eu.syrelio.api.model.BackendError
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.api.model.payment.SettlementType
import eu.syrelio.common.BalanceInfoLoader
import eu.syrelio.features.payment.addpaymentmethod.list.NewPaymentMethodListActivity
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import eu.syrelio.utils.viewbinding.ViewBindingFactory
import databinding.FragmentPaymentBinding
import app.order.payment.PaymentMethodCounter
import app.payment.settlement.MethodChangeAwareView
import app.payment.settlement.PaymentMethodSettlementPresenter
import app.payment.settlement.PaymentMethodSettlementPresenterImpl
import res.FeatureFlags
import app.res.IdResources
import res.MenuResources
import app.res.ServicesHelper
import res.StringResources
import app.resource.ResourceExtensionsKt.successData
import analytics.AnalyticsCategory
import analytics.Analytics.logEventWithLabel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import overview.PaymentPresenter
import overview.PaymentView
import overview.PaymentViewModel

class PaymentFragment : Fragment(), PaymentView {
    /**
     * Cleared, not disposed, in onDestroyView, so it stays usable for subscriptions added after
     * the view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Inflated in onCreateView; the binding delegate below reads from this holder, so binding is
     * only valid between onCreateView and onDestroyView.
     */
    private val bindingHolder = ViewBindingFactory.fragmentViewBinding(this, FragmentPaymentBinding::inflate)
    private val binding by ViewBindingFactory.viewBindingDelegate(bindingHolder)
    /**
     * Assigned in onViewCreated; any callback or click arriving before then would hit an
     * uninitialized lateinit.
     */
    private lateinit var presenter: PaymentPresenter

    private lateinit var paymentMethodAdapter: PaymentOverviewAdapter
    /**
     * Unlike paymentMethodAdapter, this adapter gets no click listener, so voucher rows open no
     * menu.
     */
    private lateinit var voucherAdapter: PaymentOverviewAdapter
    private lateinit var settlementPresenter: PaymentMethodSettlementPresenter

    /**
     * Confirmation only: nothing is removed until the presenter's delete runs, and the local list
     * is updated later in onPaymentMethodDeleted.
     */
    private fun showDeleteDialog(method: PaymentMethod) {
        val title = getString(StringResources.deletePaymentMethodMessage, method.title)
        AlertDialog.Builder(requireContext())
                .setTitle(StringResources.deletePaymentMethodTitle)
                .setMessage(title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(StringResources.deletePaymentMethodConfirm) { _, _ -> presenter.deletePaymentMethod(method.id) }
                .show()
    }

    /**
     * Resets the screen to a loading state, then triggers both loads; also used as the retry
     * action of submitButton.
     */
    private fun loadPayments() {
        binding.relativeContainer.visibility = View.GONE
        binding.firstContainer.visibility = View.VISIBLE
        binding.firstProgressBar.visibility = View.VISIBLE
        binding.secondProgressBar.visibility = View.VISIBLE
        presenter.refresh()
        presenter.loadPaymentMethods()
    }

    private fun setupRecyclerViews() {
        paymentMethodAdapter = PaymentOverviewAdapter()
        voucherAdapter = PaymentOverviewAdapter()

        paymentMethodAdapter.setClickListener { item, view -> showPaymentMethodMenu(view, item) }

        binding.firstRecycler.adapter = paymentMethodAdapter
        binding.secondRecycler.adapter = voucherAdapter

        binding.firstRecycler.layoutManager = LinearLayoutManager(activity)
        binding.secondRecycler.layoutManager = LinearLayoutManager(activity)

        // Divider inset equals the list item start padding plus 40dp, applied to both lists.
        val startDimension = Dimension.listItemPaddingStart.plus(Dimension.DpDimension(40))
        binding.secondRecycler.addItemDecoration(DividerItemDecoration(requireContext(), startDimension))
        binding.firstRecycler.addItemDecoration(DividerItemDecoration(requireContext(), startDimension))
    }

    /**
     * The popup holds only the actions the method's flags allow, so a method with none of them
     * gets an empty popup.
     */
    private fun showPaymentMethodMenu(view: View, method: PaymentMethod) {
        val popup = PopupMenu(requireContext(), view)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                IdResources.menuSetDefault -> {
                    // Sets the hosting activity's result code to 5, the same code used after a
                    // delete or a successful add. The selection is shown at once, before the
                    // presenter confirms it.
                    requireActivity().setResult(5)
                    paymentMethodAdapter.setSelectedId(method.id)
                    presenter.setDefaultPaymentMethod(method.id)
                }
                IdResources.menuSettlement -> {
                    // Only registers a listener that submits the chosen settlement type for this
                    // particular method; the handler then returns false.
                    settlementPresenter.setSettlementListener { type -> settlementPresenter.submit(method, type) }
                    return@setOnMenuItemClickListener false
                }
                // The returned disposable joins disposables, so the balance request is dropped
                // when the view is destroyed.
                IdResources.menuBalance -> BalanceInfoLoader.INSTANCE.showInfoDialog(requireContext(), StringResources.balanceTitle, StringResources.balanceLoading, StringResources.balanceInfo, presenter.getPaymentMethodBalanceInfo(method.id)).addTo(disposables)
                IdResources.menuDelete -> {
                    showDeleteDialog(method)
                    return@setOnMenuItemClickListener false
                }
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        val menu = popup.menu
        if (method.isActive) {
            menu.add(0, IdResources.menuSetDefault, 0, StringResources.setAsDefault)
        }

        if (method.isShowSettlement) {
            menu.add(0, IdResources.menuSettlement, 0, StringResources.changeSettlement)
        }

        if (method.isBalanceQueryable) {
            menu.add(0, IdResources.menuBalance, 0, StringResources.showBalance)
        }

        // Delete is offered only when the method is neither system-provided nor locked.
        if (!(method.isSystemProvided() || method.isLocked())) {
            menu.add(0, IdResources.menuDelete, 0, StringResources.deletePaymentMethod)
        }

        popup.show()
    }

    /**
     * Always stops both spinners. The snackbar appears only for a non-null error while a view
     * exists, with a null error text shown as an empty message.
     */
    override fun onError(error: BackendError?) {
        binding.secondProgressBar.visibility = View.GONE
        binding.firstProgressBar.visibility = View.GONE

        if (error != null) {
            val message = error.errorText
            if (view != null) {
                Snackbar.make(requireView(), message ?: "", Snackbar.LENGTH_SHORT).show()
            }
        }

        // The empty-state container replaces the lists only when both adapters hold no rows, so
        // earlier data stays visible after a failed refresh.
        if (voucherAdapter.itemCount == 0 && paymentMethodAdapter.itemCount == 0) {
            binding.relativeContainer.visibility = View.VISIBLE
            binding.firstContainer.visibility = View.GONE
        }
    }

    fun openNewPaymentMethod() {
        // May be called from onCreate, before the settlement presenter is set up
        val settlementTypes: List<SettlementType>? =
                if (this::settlementPresenter.isInitialized) settlementPresenter.getSettlementTypes() else null
        // Request code 1230 is matched in onActivityResult to route the result back to this
        // fragment.
        startActivityForResult(NewPaymentMethodListActivity.createIntent(requireContext(), settlementTypes, null, null, null), 1230)
    }

    override fun onSetFavoritePaymentMethod(favoritePaymentMethodID: String) {
        paymentMethodAdapter.setSelectedId(favoritePaymentMethodID)
        logEventWithLabel(AnalyticsCategory.PAYMENT_SETTINGS, "PAYMENT_SETTINGS_METHOD_AS_DEFAULT", favoritePaymentMethodID)
    }

    /**
     * The row is removed locally at once, then the list is reloaded from the presenter.
     */
    override fun onPaymentMethodDeleted(deletePaymentMethodID: String) {
        requireActivity().setResult(5)
        logEventWithLabel(AnalyticsCategory.PAYMENT_SETTINGS, "PAYMENT_SETTINGS_METHOD_DELETED", deletePaymentMethodID)
        paymentMethodAdapter.removeItemById(deletePaymentMethodID)
        presenter.loadPaymentMethods()
    }

    /**
     * Vouchers arriving also end the empty state and show the list container.
     */
    override fun showVouchers(voucherList: List<PaymentMethod>) {
        binding.thirdText.visibility = View.GONE
        binding.thirdContainer.visibility = View.VISIBLE
        voucherAdapter.setPaymentMethods(voucherList)
        binding.secondProgressBar.visibility = View.GONE
        binding.relativeContainer.visibility = View.GONE
        binding.firstContainer.visibility = View.VISIBLE
    }

    override fun showSettlementTypes(settlementTypes: List<SettlementType>) {
        settlementPresenter.setSettlementTypes(settlementTypes)
    }

    override fun showTipValues(tipValues: List<Int>, defaultValue: Int) {
        binding.tipsButton.setTipsData(tipValues)
        binding.tipsButton.setDefaultValue(defaultValue)
        // Tip data is always set, but the surrounding settings group is visible only while
        // FeatureFlags.paymentSettingsEnabled is true.
        binding.vgPaymentSettings.visibility = if (FeatureFlags.paymentSettingsEnabled) View.VISIBLE else View.GONE
    }

    override fun showRoundUp(roundUp: Boolean) {
        logEventWithLabel(AnalyticsCategory.PAYMENT, "PAYMENT_ROUND_UP_CHANGED", roundUp.toString())
        // Setting isChecked fires the checked-change listener from onViewCreated whenever the
        // state actually changes, so the value is passed back to presenter.setRoundUp.
        binding.switchCompat.isChecked = roundUp
        binding.switchCompat.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1230) {
            if (resultCode == Activity.RESULT_OK) {
                // notify parent activity that payment methods changed
                requireActivity().setResult(5)
                // reset this so next time we don't show "new payment" again
                requireArguments().remove("is_first")
                // Same reload pair as loadPayments, but the loading views are left unchanged.
                presenter.refresh()
                presenter.loadPaymentMethods()
            } else {
                // nothing set -> clicked back or something
                // only finish if we were actually the first
                if (requireArguments().getBoolean("is_first")) requireActivity().finish()
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val isFirst = requireArguments().getBoolean("is_first")
        // Opening only when savedInstanceState is null keeps a recreated fragment, for example
        // after rotation, from launching the add screen a second time.
        if (isFirst && savedInstanceState == null) openNewPaymentMethod()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuResources.paymentMenu, menu)

        val addItem = menu.findItem(IdResources.menuAddPaymentMethod)

        // The add item is hidden while the profile has a business member id. Each call of this
        // method adds another subscription, and all of them last until onDestroyView.
        successData(App.getInstance().userComponent().userDataRepository().stream())
            .subscribe { profile -> addItem?.isVisible = !profile.isBusinessMemberIdFilled }
            .addTo(disposables)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return bindingHolder.inflate(inflater, container).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also drops the menu and balance subscriptions, not only those tied to the view.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == IdResources.menuAddPaymentMethod) {
            openNewPaymentMethod()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val app = App.getInstance()
        val userComponent = app.userComponent()
        val profileService = userComponent.paymentMethodsRepository()
        val locationService = userComponent.paymentSettingsRepository()
        val apiService = app.apiService
        // The factory supplies the constructor arguments; on later calls the provider may return
        // the existing model, which then reports to this fragment instead of the one that created it.
        presenter = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return PaymentViewModel(
                        this@PaymentFragment,
                        profileService,
                        locationService,
                        apiService,
                        PaymentMethodCounter(ServicesHelper())
                ) as T
            }
        }).get(PaymentViewModel::class.java).also { it.view = this }

        // When the settlement view reports a change, the presenter refreshes so the lists pick it
        // up.
        settlementPresenter = PaymentMethodSettlementPresenterImpl(MethodChangeAwareView(activity, fragmentManager) { presenter.refresh() }, apiService)

        // Runs after the presenters exist and before loadPayments, so the adapters are ready when
        // results come in.
        setupRecyclerViews()

        // Nested scrolling is turned off on both lists.
        binding.firstRecycler.isNestedScrollingEnabled = false
        binding.secondRecycler.isNestedScrollingEnabled = false
        binding.submitButton.setOnClickListener { loadPayments() }
        binding.switchCompat.setOnCheckedChangeListener { _, isChecked -> presenter.setRoundUp(isChecked) }
        binding.tipsButton.setTipsButtonValueChangedListener { tipValue ->
            logEventWithLabel(AnalyticsCategory.PAYMENT, "PAYMENT_TIP_CHANGED", tipValue.toString())
            presenter.setTipValue(tipValue)
        }

        // Starts the first load only after every listener and adapter is in place.
        loadPayments()
    }

    override fun showMessage(message: String?) {
        // A null or empty message hides the text view instead of showing a blank line.
        if (message.isNullOrEmpty()) {
            binding.fourthText.visibility = View.GONE
        } else {
            binding.fourthText.visibility = View.VISIBLE
            binding.fourthText.text = message
        }
    }

    /**
     * Hides the voucher spinner and the voucher container together.
     */
    override fun hideLoading() {
        binding.secondProgressBar.visibility = View.GONE
        binding.thirdContainer.visibility = View.GONE
    }

    override fun showPaymentMethods(paymentMethods: List<PaymentMethod>?) {
        binding.firstProgressBar.visibility = View.GONE
        binding.relativeContainer.visibility = View.GONE
        // A null list shows secondText and clears the adapter; an empty, non-null list only clears
        // it.
        binding.secondText.visibility = if (paymentMethods == null) View.VISIBLE else View.GONE
        binding.firstContainer.visibility = View.VISIBLE
        paymentMethodAdapter.setPaymentMethods(paymentMethods ?: emptyList())
    }

    companion object {

        @JvmStatic
        fun newInstance(isFirst: Boolean): PaymentFragment {
            val fragment = PaymentFragment()
            // Reuses an existing arguments bundle or attaches a new one, so "is_first" is always
            // readable in onCreate through requireArguments.
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            arguments.putBoolean("is_first", isFirst)
            return fragment
        }
    }

}
