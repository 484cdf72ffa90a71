/*
 * Builds the rows of a grouped product-options list from the payment header data, the help
 * headers, the current city and the options list. `buildModels` adds rows in a fixed order: a
 * payment or product header and an info box, the message-to-driver option, the help headers, a
 * product image header, the remaining options under a list header, and a save-as-default row.
 * `addRemainingOptions` writes `headerPosition` and `addSaveAsDefault` reads it, so these two must
 * keep their order. When the base controller swallows an exception, the option ids are logged to
 * Crashlytics with the exception.
 */
package eu.syrelio.features.maps.order.product

import com.google.firebase.crashlytics.ktx.crashlytics
import eu.syrelio.api.model.order.OptionPayment
import eu.syrelio.features.maps.address.ListHeader
import eu.syrelio.forms.FormItem
import eu.syrelio.forms.FormOptionController
import eu.syrelio.forms.ModelPropertyDelegate
import app.resource.Resource
import io.reactivex.Observable
import com.google.firebase.ktx.Firebase
import eu.syrelio.R
import text.Text

/**
 * Shows product options in a grouped list. Possible information about services
 * is displayed too.
 */
class ProductOptionsController(
    onOptionChanged: (FormItem) -> Unit,
    onOptionClicked: (FormItem) -> Unit = DefaultOptionAction,
    onOptionCleared: (FormItem) -> Unit = DefaultOptionClear,
    private val onSaveAsDefaultClicked: () -> Unit,
    private val onPaymentMethodClicked: (OptionPayment, String?) -> Unit,
    private val dividerCallback: (Int, Int) -> Unit,
    private val fullscreenProgress: Observable<Float>
) : FormOptionController(onOptionChanged, onOptionClicked, onOptionCleared) {

    /**
     * Data displayed in the header when set via [header].
     */
    var header: PaymentInfoData  by ModelPropertyDelegate(
        PaymentInfoData.empty
    )

    /**
     * Service infos shown above the product options.
     */
    var helpHeaders: Resource<List<FormItem>>  by ModelPropertyDelegate(
        Resource.Empty<List<FormItem>>()
    )

    /**
     * The current city. Used for the save-as-default entry.
     */
    var currentCity: String?  by ModelPropertyDelegate(null)

    init {
        // Avoid duplicates in list.
        setFilterDuplicates(true)
    }

    override fun onExceptionSwallowed(exception: RuntimeException) {
        super.onExceptionSwallowed(exception)
        // Joins the option ids with `OptionLabelMapper`, giving for example "A-TEXT, B-1". It uses
        // "none" when the options have no value, so the crash log always carries a line for the
        // recorded exception.
        val selectedOptionIds = options.value?.joinToString(
            transform = OptionLabelMapper
        ) ?: "none"
        Firebase.crashlytics.log(selectedOptionIds)
        Firebase.crashlytics.recordException(exception)
    }

    /**
     * The message option is added before the other options so it sits above them.
     * `addSaveAsDefault` must run after `addRemainingOptions` because it reads the
     * `headerPosition` that method sets.
     */
    override fun buildModels() {
        addInfoPaymentHeader()
        addMessageToDriver()
        addInfoHeaders()
        addProductInfo()
        addRemainingOptions()
        addSaveAsDefault()
    }

    private fun addInfoHeaders() {
        // The first help header is skipped here because `addProductInfo` binds it when it is a
        // line item. When it is not a line item, it is shown nowhere.
        helpHeaders.value.orEmpty().asSequence().drop(1).forEach(this::addOption)
    }

    private fun addInfoPaymentHeader() {
        val header = this.header
        val payment = header.optionPayment
        // With a payment, the payment header is shown. Otherwise the product header takes
        // `additionalInfo` entries 0 and 2 and is added only if at least one of them exists.
        if (payment != null) {
            PaymentInfoHeaderModel(payment, header.optionValue).setFullscreenProgress(fullscreenProgress)
                .setListener(onPaymentMethodClicked)
                .id("payment_info")
                .addTo(this)
        } else {
            val infos = header.additionalInfo
            val info1 = infos.orEmpty().getOrNull(0)
            val info2 = infos.orEmpty().getOrNull(2)
            ProductInfoHeaderModel(info1, info2)
                .id("product_info")
                .addIf(info1 != null || info2 != null, this)
        }
        val data = header.infoBox
        if (data != null) {
            // The info box is shown only while there is at least one help header.
            val showInfoBox = !helpHeaders.value.isNullOrEmpty()
            InfoHeaderModel(data).id("info").addIf(showInfoBox, this)
        }
    }

    private fun addMessageToDriver() {
        // Only the first option with this id is added. `NotMessageFilter` checks the same id, so
        // the option does not appear again among the remaining options.
        options.value.orEmpty().find { it.id == MESSAGE_TO_DRIVER }?.also(::addOption)
    }

    /**
     * Model count right after the options header, or 0 when there are no options.
     */
    private var headerPosition: Int = 0

    private fun addProductInfo() {
        val box = header.infoBox
        val infoHelp = helpHeaders.value.orEmpty().firstOrNull()
        if (infoHelp is FormItem.LineItem) bindHelp(infoHelp)
        else {
            // Title and text come from the info box if there is one. Otherwise, with no payment,
            // nothing is added here. With a payment, they come from the titles of `additionalInfo`
            // entries 0 and 2.
            val (title, text) = when {
                box != null -> fromString(box.title) to
                    fromString(box.text)
                header.optionPayment == null -> return
                else -> {
                    val infos = header.additionalInfo
                    val title = infos.orEmpty().getOrNull(0)?.title
                    val info = infos.orEmpty().getOrNull(2)?.title
                    fromString(title) to fromString(info)
                }
            }
            ProductInfoHeaderImageModel(title, text, colors, header.highResImage)
                .id("product_info_image")
                .addIf(title !is Text.EmptyText || text !is Text.EmptyText, this)
        }
    }

    private fun addRemainingOptions() {
        val hasAdditionalOptions = !options.value.isNullOrEmpty()
        ListHeader(Text.ResText(R.string.product_options_header))
            .id("options_header")
            .addIf(hasAdditionalOptions, this)
        // `modelCountBuiltSoFar` includes the header just added. For example, with 4 earlier rows
        // this is 5, the position of the first option.
        headerPosition = if (hasAdditionalOptions) modelCountBuiltSoFar else 0
        options.value
            ?.asSequence()
            ?.filter(NotMessageFilter)
            ?.forEach {
                addOption(it)
            }
    }

    private fun addSaveAsDefault() {
        // With no city, neither the row nor `dividerCallback` is produced.
        val city = currentCity ?: return
        val label = Text.ResText(R.string.dialog_product_select_city, city)
        val hasAdditionalOptions = !options.value.isNullOrEmpty()
        SaveAsDefaultModel(label, colors)
            .setOnSaveAsDefault { onSaveAsDefaultClicked() }
            .id("save_default")
            .addIf(hasAdditionalOptions, this)
        // The count includes the save row, so the callback gets the count after the options header
        // and the count after the save row. Both are 0 when there are no options.
        val lastHeaderBindCount = if (hasAdditionalOptions) modelCountBuiltSoFar else 0
        dividerCallback(headerPosition, lastHeaderBindCount)
    }

    /**
     * The help line shows only its title, and a click forwards the item to `onOptionClicked`.
     */
    private fun bindHelp(item: FormItem.LineItem) {
        ProductInfoHeaderImageModel(item.title, Text.EmptyText.EMPTY, colors, header.highResImage, true)
            .setOnClickListener { onOptionClicked(item) }
            .id("product_info_image")
            .addTo(this)
    }

    companion object {
        private const val MESSAGE_TO_DRIVER = "A-TEXT"

        /** The string as text, or empty text when it is null or blank. */
        private fun fromString(string: String?): Text = if (string.isNullOrBlank()) Text.EmptyText.EMPTY else Text.RawText(string)
    }
}
