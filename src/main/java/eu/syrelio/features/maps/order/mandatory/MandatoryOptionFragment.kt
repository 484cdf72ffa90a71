package eu.syrelio.features.maps.order.mandatory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import analytics.AnalyticsCategory
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.syrelio.api.model.order.OptionValue
import eu.syrelio.api.model.order.OptionValueEmpty
import eu.syrelio.api.model.order.ProductOption
import eu.syrelio.databinding.MapItemMandatoryOptionTemplateBinding
import eu.syrelio.features.maps.ConditionChecker
import eu.syrelio.features.maps.MapCenteringViewModel
import eu.syrelio.features.maps.SheetVisibility
import eu.syrelio.features.maps.order.OrderViewModel as MapOrderViewModel
import eu.syrelio.features.maps.order.OptionValueConverter
import eu.syrelio.features.maps.order.OrderPartFragment
import eu.syrelio.utils.viewbinding.ViewBindingFactory.fragmentViewBinding
import eu.syrelio.utils.viewbinding.ViewBindingFactory.viewBindingDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import kotlin.properties.ReadOnlyProperty
import timber.log.Timber
import app.resource.Resource
import app.resource.ResourceExtensionsKt.mapResourceData
import theme.ColorScheme
import theme.ThemeUtils
import ui.insets.relativeInsets

/**
 * Base for a blocking sheet step that shows the product option whose id is passed in the "id"
 * argument, and continues the order when the user submits it.
 */
abstract class MandatoryOptionFragment : OrderPartFragment(), ConditionChecker {
    private val bindingHolder = fragmentViewBinding(this, MapItemMandatoryOptionTemplateBinding::inflate)
    private val binding by viewBindingDelegate(bindingHolder)

    protected lateinit var id: String
    protected lateinit var viewModel: MapOrderViewModel

    // Colors
    protected var colors: ColorScheme = ColorScheme.initial()
    override val visibilityMode: SheetVisibility get() = SheetVisibility.VISIBLE_BLOCKING

    /**
     * Always false, so this step never reports itself as satisfied. Each call logs a back-press
     * analytics event with the option id.
     */
    override fun isSatisfied(): Boolean {
        // On back-press
        Analytics.logEventWithLabel(AnalyticsCategory.MANDATORY_OPTION, "BACK_PRESSED", id)
        return false
    }

    companion object {
        /**
         * Creates a delegate that binds the option's content view with the given bind function.
         *
         * @param bindFunction Bind method of the view binding class, called with the content view.
         * @param VB Type of the view binding class
         */
        @JvmStatic
        protected fun <VB : ViewBinding> viewBinding(bindFunction: (View) -> VB): ReadOnlyProperty<MandatoryOptionFragment, VB> =
            OptionViewBindingDelegate(bindFunction)
    }

    /**
     * Called when the option and its current or default value are available.
     *
     * @param data Pair containing the option and current/default value
     */
    protected abstract fun showOption(data: Pair<ProductOption<*>, OptionValue?>)

    protected open fun onColorsChanged(colors: ColorScheme) {}

    /**
     * Checks whether a selected option pair is valid.
     * This also considers [ProductOption.isMandatory].
     *
     * Subclasses may override this method to add additional checks.
     */
    protected open fun isOptionValid(data: Pair<ProductOption<*>, OptionValue?>): Boolean {
        val option = data.first
        val value = data.second

        // Non-mandatory options are always valid. A mandatory option needs a value that is neither
        // null nor OptionValueEmpty.
        return !option.isMandatory || (value != null && value !is OptionValueEmpty)
    }

    /**
     * Submits the selected option to continue to the next step.
     */
    protected open fun submitOption() {
        viewModel.nextStep()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when the "id" argument is missing, because onStart and showLoadError read id.
        id = arguments?.getString("id") ?: throw IllegalStateException()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = bindingHolder.inflate(inflater, container)

        // Add content view
        binding.optionLayout.let { destView ->
            val layoutId = layoutResId
            // A layoutResId of 0 adds no content. Otherwise the layout is attached to
            // optionLayout, where subclass bindings expect to find it.
            if (layoutId != 0) {
                inflater.inflate(layoutId, destView, true)
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Request map centering
        ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(MapCenteringViewModel::class.java)
                .requestCentering(true, true)

        // Load the corresponding option for our ID
        startDisposables += mapResourceData(viewModel.draftResourceObservable) { draft ->
                    val selectedOption = draft.productsCopy.value?.takeIf { it.isNotEmpty() }?.let { products ->
                        val product = draft.matchingProduct ?: products.first()
                        // Uses the matching product, or the first product if none matches. first
                        // throws if that product has no option with this id. An empty or missing
                        // product list gives null data instead.
                        product.allOptions
                                .first { it.id == this.id }
                    } ?: return@mapResourceData null

                    val defaultValue = OptionValueConverter.INSTANCE.toOptionValue(selectedOption)

                    // Override the default option value with a selected value (if available)
                    val selectedValue = draft.selectionMap[selectedOption.id] ?: defaultValue
                    // A value already stored in selectionMap for this option takes precedence over
                    // the converted default.
                    Pair(selectedOption, selectedValue)
                }
                .doOnNext { res ->
                    val data = res.value

                    // The title is set whenever data is present, including while still loading.
                    if (data != null) {
                        val (option, _) = data
                        binding.titleView.text = option.title
                    }
                }
            .subscribe({
                // Update UI
                if (it is Resource.Success) {
                    binding.actionContinue.isEnabled = isOptionValid(it.value!!)

                    showOption(it.value!!)
                } else if (it is Resource.Error) {
                    showLoadError(it.error)
                } else {
                    // While loading, continuing is blocked, but any data already available is
                    // still shown.
                    binding.actionContinue.isEnabled = false

                    // Loading
                    it.value?.let { value -> showOption(value) }
                }
            }, { showLoadError(it) })
    }

    /**
     * viewModel is assigned here and read in onStart, which the fragment lifecycle runs after
     * onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Our view model (shared with the order fragment)
        viewModel = ViewModelProviders.of(findOrderFragment(this), viewModelFactory).get(MapOrderViewModel::class.java)

        // Click listener
        binding.actionContinue.setOnClickListener { submitOption() }

        // Forward events of the content card
        viewDisposables += relativeInsets(4, binding.card)
            .distinctUntilChanged()
            .subscribe { cardEvent ->
                stateRelay.accept(cardEvent)
            }

        // Set colors when changed
        viewDisposables += viewModel.colorStream
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SafeConsumer {
                // The latest colors are kept so subclasses can read them outside onColorsChanged.
                colors = it
                ThemeUtils.applyColors(binding.actionContinue, it)

                onColorsChanged(it)
            })
    }

    private fun showLoadError(e: Throwable) {
        val exception = IllegalStateException("Option for id $id could not be loaded", e)
        Timber.e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)

        // The subscription in onStart has no observeOn, so errors may arrive off the main thread.
        // Any load failure cancels the whole order.
        requireActivity().runOnUiThread { viewModel.cancelOrder() }
    }
}
