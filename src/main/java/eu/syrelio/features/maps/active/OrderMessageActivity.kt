/*
 * Lets the user pick one predefined message for an order option, or type a custom one, and sends
 * the choice to the API. createIntent packs the option id, type, order id, title, a custom-message
 * entry and the suggestion list into extras, and onCreate reads them back. List taps and typed
 * text are posted to the view model, and its messageToDriver and messageText streams drive the
 * send button, the selected row and the input text. The button raises a dismiss request; the first
 * one sends an order update behind a progress dialog, then logs analytics and finishes the
 * activity.
 */
package eu.syrelio.features.maps.active

import analytics.Analytics
import analytics.AnalyticsCategory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiService
import api.sendOrderUpdate
import app.di.TrackedScreen
import app.res.AppStrings
import text.Text
import app.ui.BaseActivity
import app.ui2.ErrorHandlingKt.showRetrofitError
import eu.syrelio.api.model.order.MessageToDriver
import eu.syrelio.api.model.order.OptionContact
import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.order.Value
import app.binding.TextInputListBinding
import eu.syrelio.forms.Dimension
import eu.syrelio.forms.DividerItemDecoration
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import timber.log.Timber

class OrderMessageActivity : BaseActivity(), TrackedScreen {

    /**
     * Parcelable uid and title pair used both for suggestion rows and for the custom-message
     * entry; equals and hashCode compare both fields.
     */
    class Message(val uid: String, val title: String) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(uid)
            out.writeString(title)
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Message) {
                return false
            }
            if (this.uid != other.uid) {
                return false
            }
            if (this.title != other.title) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            // Combines the two hashes as 31 * hash(uid) + hash(title), so two messages that are
            // equal also get equal hashes.
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String = "Message(uid=$uid, title=$title)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {

                override fun createFromParcel(parcel: Parcel): Message {
                    // Reads the fields in the same order writeToParcel wrote them, uid then title;
                    // swapping either side would swap the fields.
                    return Message(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Message?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var viewModel: OrderMessageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding inflates the layout, which is then set as the content view.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            OrderMessageViewModel::class.java
        )

        // A tap posts the row title as input text and a Predefined message with the row uid; the
        // title then reaches the input through the messageText subscription.
        adapter = OrderMessageAdapter { item ->
            viewModel.postMessageText(item.title)
            viewModel.postMessageToDriver(MessageToDriver.Predefined(item.uid))
        }
        binding.recyclerView.setAdapter(adapter.getAdapter())
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                this,
                Dimension.listItemPaddingStart
            )
        )
        // These extras are required: !! throws if the activity was started with an intent that
        // lacks them, and createIntent always supplies them.
        optionId = intent.getStringExtra(EXTRA_ID)!!
        optionType = intent.getStringExtra(EXTRA_TYPE)!!
        customMessage = intent.getParcelableExtra(
            EXTRA_CUSTOM_MESSAGE
        )
        // With a custom entry, the text input is shown and row checks are hidden; without one, the
        // input is gone and the list shows checks.
        customMessage?.let { message ->
            binding.inputLayout.visibility = View.VISIBLE
            binding.inputEditText.setHint(message.title)
            binding.inputEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Goes through textChangeCallback, which is null while view-model text is
                    // being written, so setText there does not post a Custom message back.
                    textChangeCallback?.invoke(editable?.toString() ?: "")
                }

                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    sequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
            // Typed text is posted both as input text and as a Custom message; the Custom message
            // selects the custom row id.
            customMessageCallback = { text ->
                viewModel.postMessageText(text)
                viewModel.postMessageToDriver(MessageToDriver.Custom(text))
            }
            adapter.setShowChecks(false)
        } ?: run {
            binding.inputLayout.visibility = View.GONE
            adapter.setShowChecks(true)
        }
        // checkNotNull throws IllegalStateException when the order id extra is missing.
        val orderId = checkNotNull(intent.getStringExtra(EXTRA_ORDER_ID))
        val titleText = intent.getParcelableExtra<Text>(
            EXTRA_TITLE
        )!!
        title = titleText.resolve(this)
        adapter.setOptions(
            intent.getParcelableArrayListExtra(
                EXTRA_OPTIONS
            )!!
        )

        // Examples: Empty disables the button and Custom("") disables it. Custom("hi") enables it.
        // Predefined("a") enables it, because the safe cast yields null and null != false is true.
        viewModel.messageToDriver
            .subscribe { msg ->
                // Sending needs a chosen message; a custom one must not be empty
                binding.button.isEnabled = (msg !is MessageToDriver.Empty)
                        && ((msg as? MessageToDriver.Custom)?.message?.isNotEmpty() != false)

                // Custom maps to CUSTOM_MESSAGE_ID, the uid createIntent gives the custom entry;
                // any message that is neither Predefined nor Custom selects "" in the adapter.
                adapter.setSelectedId(
                    when (msg) {
                        is MessageToDriver.Predefined -> msg.id
                        is MessageToDriver.Custom -> CUSTOM_MESSAGE_ID
                        else -> ""
                    }
                )
            }
            .addTo(disposables)

        viewModel.messageText
            .subscribe { text ->
                // Detach the text callback while the input is updated from the view model
                textChangeCallback = null
                // Skips the write when the text already matches, so typing does not reset the
                // cursor; after a write, the cursor moves to the end.
                if (binding.inputEditText.text.toString() != text) {
                    binding.inputEditText.setText(text)
                    binding.inputEditText.setSelection(text.length)
                }
                // A new focus listener is set on every emission; it only forwards to
                // focusCallback.
                binding.inputEditText.setOnFocusChangeListener(InputFocusListener(this))
                // Restores forwarding once the view-model text is in place.
                textChangeCallback = CallbackForwarder(this)
            }
            .addTo(disposables)

        // Each dismiss request sends the currently selected message
        viewModel.dismissRequests.withLatestFrom(
            viewModel.messageToDriver,
            MessageCombiner()
        )
            .firstElement()
            .flatMap { msg ->
                apiService.sendOrderUpdate(
                    orderId,
                    OrderUpdate(
                        listOf(Value(optionId, msg, optionType)),
                        MessageToDriver::class.java
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .let { ProgressDialogKt.showProgressUntilFinished(it, this, getString(AppStrings.progressMessage)) }
                    .andThen(Maybe.just(msg is MessageToDriver.Custom))
            }
            .doOnError {
                // Shows the error. retry() then resubscribes from dismissRequests, so the next
                // button press tries the send again. A dismiss that arrives before messageToDriver
                // has emitted is dropped by withLatestFrom.
                showRetrofitError(this, it)
            }
            .retry()
            .subscribe(
                Consumer { containsMessage ->
                    Analytics.logEventWithLabel(
                        AnalyticsCategory.MESSAGE_TO_DRIVER, "MESSAGE_SENT",
                        containsMessage.toString()
                    )
                    // Runs only after the update completes; the label is "true" for a custom
                    // message and "false" for a predefined one.
                    finish()
                },
                Consumer { Timber.e(it) }
            )
            .addTo(disposables)

        binding.button.setOnClickListener {
            // Only requests a dismiss; sending happens in the chain subscribed above.
            viewModel.requestDismiss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up button closes the screen without sending anything.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Drops the dismiss signal and keeps the latest message, so the chain emits the message that
     * is current at the moment of the press.
     */
    private class MessageCombiner : BiFunction<Unit, MessageToDriver, MessageToDriver> {

        override fun apply(t1: Unit, t2: MessageToDriver): MessageToDriver = t2
    }

    /**
     * Calls focusCallback only when the view gains focus; the call is null-safe, so an unset
     * callback does nothing.
     */
    private class InputFocusListener(
        private val activity: OrderMessageActivity
    ) : View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                activity.focusCallback?.invoke()
            }
        }
    }

    /**
     * Reads customMessageCallback at call time, so text changes do nothing when no custom entry
     * set that callback.
     */
    private class CallbackForwarder(
        private val activity: OrderMessageActivity
    ) : Function1<String, Unit> {

        override fun invoke(msg: String) {
            activity.customMessageCallback?.invoke(msg)
        }
    }

    @Inject
    lateinit var apiService: ApiService

    /**
     * Null while view-model text is written into the input; otherwise a CallbackForwarder.
     */
    var textChangeCallback: ((String) -> Unit)? = null

    private var focusCallback: (() -> Unit)? = null

    private var customMessageCallback: ((String) -> Unit)? = null

    private var customMessage: Message? = null

    private lateinit var optionId: String

    private lateinit var optionType: String

    private lateinit var adapter: OrderMessageAdapter

    // Inflates the binding on first access and keeps it
    private val binding by object : ReadOnlyProperty<Activity, TextInputListBinding> {
        /**
         * Caches the first inflation. The content view is passed as parent with attachToRoot
         * false, so the root gets layout params but is attached only by setContentView.
         */
        private var binding: TextInputListBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): TextInputListBinding {
            binding?.let { return it }
            val parent = thisRef.findViewById<ViewGroup>(android.R.id.content)
            return TextInputListBinding.inflate(thisRef.layoutInflater, parent, false)
                .also { binding = it }
        }
    }

    companion object {
        /**
         * Row id marking the custom entry as selected; it must differ from every suggestion id for
         * the selection to be unambiguous.
         */
        private const val CUSTOM_MESSAGE_ID = "%custom%"

        /**
         * Extra keys shared by createIntent and onCreate; renaming one side breaks the other.
         */
        private const val EXTRA_ID = "id"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_ORDER_ID = "order_id"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_CUSTOM_MESSAGE = "custom_message"
        private const val EXTRA_OPTIONS = "options"

        /**
         * Builds the only extras onCreate reads. The title is wrapped as raw text, the custom
         * entry's title comes from a string resource, and each suggestion becomes a Message with
         * its id and title.
         */
        fun createIntent(context: Context, orderId: String, option: OptionContact): Intent {
            return Intent(context, OrderMessageActivity::class.java)
                .putExtra(EXTRA_ID, option.id)
                .putExtra(EXTRA_TYPE, option.type)
                .putExtra(EXTRA_ORDER_ID, orderId)
                .putExtra(EXTRA_TITLE, Text.RawText(option.title))
                .putExtra(
                    EXTRA_CUSTOM_MESSAGE,
                    Message(
                        CUSTOM_MESSAGE_ID, context.getString(AppStrings.customMessageTitle)
                    )
                )
                .putParcelableArrayListExtra(
                    EXTRA_OPTIONS,
                    ArrayList(
                        option.messageSuggestions.map {
                            Message(it.id, it.title)
                        }
                    )
                )
        }
    }
}
