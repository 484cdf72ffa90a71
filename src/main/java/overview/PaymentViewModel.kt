/*
 * Backs the payment overview. loadPaymentMethods subscribes to the payment-method and settings
 * streams and turns each Resource into view calls. The setters change one field of the cached
 * settings and save the whole object, so changes made before the first settings arrive are
 * dropped. All subscriptions go into one CompositeDisposable, which loadPaymentMethods and
 * onCleared empty. Errors from any stream or request are turned into a backend error for the view.
 */
package overview

import androidx.lifecycle.ViewModel
import api.ApiErrorParser
import api.ApiService
import api.deletePaymentMethod
import app.order.payment.PaymentMethodCounter
import app.order.payment.PaymentMethodsRepository
import app.order.payment.PaymentSettingsRepository
import app.resource.Resource
import eu.syrelio.api.model.payment.PaymentMethodsResult
import eu.syrelio.api.model.payment.PaymentSettings
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Loads the user's payment methods and payment settings for the overview and saves the changes
 * made there.
 */
class PaymentViewModel(
    var view: PaymentView,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val paymentSettingsRepository: PaymentSettingsRepository,
    private val apiService: ApiService,
    private val paymentMethodCounter: PaymentMethodCounter,
) : ViewModel(), PaymentPresenter {

    private val disposables = CompositeDisposable()
    private var settings: PaymentSettings? = null

    override fun refresh() {
        paymentMethodsRepository.refresh()
    }

    override fun loadPaymentMethods() {
        // Clearing first drops earlier subscriptions, including any save or delete still running,
        // so a second load does not double the view updates.
        disposables.clear()
        paymentMethodsRepository.paymentMethods
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPaymentMethods(it) }, { onError(it) })
            .addTo(disposables)
        // The methods are shared without replay: a fresh fetch once subscribed reaches this screen too.
        paymentMethodsRepository.refresh()
        paymentSettingsRepository.settingsStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSettings(it) }, { onError(it) })
            .addTo(disposables)
    }

    private fun onPaymentMethods(resource: Resource<PaymentMethodsResult>) {
        when (resource) {
            is Resource.Success -> {
                val result = resource.data
                view.showMessage(result.titleText)
                // Without a method of their own the user sees the notice instead of a list.
                view.showPaymentMethods(if (paymentMethodCounter.count(result.paymentMethods) == 0) null else result.paymentMethods)
                if (result.vouchers.isEmpty()) view.hideLoading() else view.showVouchers(result.vouchers)
                view.showSettlementTypes(result.settlementTypes)
            }
            is Resource.Error -> onError(resource.error)
            else -> Unit
        }
    }

    private fun onSettings(resource: Resource<PaymentSettings>) {
        when (resource) {
            is Resource.Success -> {
                val paymentSettings = resource.data
                // Cached so the setters build on the latest settings; each new emission replaces
                // any changes made locally.
                settings = paymentSettings
                view.showTipValues(paymentSettings.tipChoices, paymentSettings.selectedTipValue)
                view.showRoundUp(paymentSettings.isRoundUp)
                // With no favourite id the view is not told anything, so an earlier favourite it
                // shows is not cleared.
                paymentSettings.favoritePaymentMethodID?.let { view.onSetFavoritePaymentMethod(it) }
            }
            is Resource.Error -> onError(resource.error)
            else -> Unit
        }
    }

    private fun onError(throwable: Throwable) {
        view.onError(ApiErrorParser.toBackendError(throwable))
    }

    /**
     * Saves the settings with one value changed; nothing is saved before the settings have loaded.
     * The change is kept at once, so a next change made before this one is saved builds on it.
     */
    private fun saveSettings(change: (PaymentSettings) -> PaymentSettings, onSaved: () -> Unit = {}) {
        val current = settings ?: return
        val changed = change(current)
        // Stored before the save runs; if the save fails, the local change stays in settings and
        // only the error reaches the view.
        settings = changed
        paymentSettingsRepository.saveSettings(changed)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSaved() }, { onError(it) })
            .addTo(disposables)
    }

    override fun deletePaymentMethod(paymentMethodId: String) {
        // The view is told only after the server confirms the delete; the repository is not
        // refreshed here.
        apiService.deletePaymentMethod(paymentMethodId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onPaymentMethodDeleted(paymentMethodId) }, { onError(it) })
            .addTo(disposables)
    }

    override fun setDefaultPaymentMethod(paymentMethodId: String) {
        // Positional copy in which the favourite id is the third argument; onSaved tells the view
        // of the new favourite only after the save succeeds.
        saveSettings({ it.copy(it.tipChoices, it.selectedTipValue, paymentMethodId, it.isRoundUp) }) {
            view.onSetFavoritePaymentMethod(paymentMethodId)
        }
    }

    /**
     * Not added to disposables; the caller subscribes and owns the subscription.
     */
    override fun getPaymentMethodBalanceInfo(paymentMethodId: String): Single<String> =
        apiService.getPaymentMethodBalance(paymentMethodId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun setRoundUp(roundUp: Boolean) {
        // Worked: with the tip at 10, calling setRoundUp(true) and then setTipValue(15) before
        // either save returns sends a second save with round-up true and tip 15, because each
        // change builds on the stored settings.
        saveSettings({ it.copy(it.tipChoices, it.selectedTipValue, it.favoritePaymentMethodID, roundUp) })
    }

    override fun setTipValue(tipValue: Int) {
        saveSettings({ it.copy(it.tipChoices, tipValue, it.favoritePaymentMethodID, it.isRoundUp) })
    }

    override fun onCleared() {
        // Runs when the ViewModel is cleared for good; any save still in flight is dropped with
        // the rest.
        disposables.clear()
    }
}
