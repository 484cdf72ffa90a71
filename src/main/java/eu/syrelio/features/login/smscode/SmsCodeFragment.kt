/*
 * Runs the SMS code screen of the login flow. It builds a presenter in onCreate, starts it on
 * resume, stops it on pause, and asks it to send an SMS once the view is created. A typed code
 * goes to the presenter when the pin view reports a full entry or when the verify menu item is
 * tapped. That item is kept in step with the text length on every change. The phone number hint
 * appears first from a plain string and is replaced by an annotated version with a flag if the
 * view model resolves a country. The presenter calls back through the SmsCodeView methods.
 */
package eu.syrelio.features.login.smscode

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Annotation
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.binding.PinEntryBinding2 as PinEntryBinding
import app.country.CountryCode
import app.country.FlagEmojiKt.toFlagEmoji
import app.di.ScreenContext
import app.dialogs.ErrorDialogs
import app.res.Ids
import app.res.Menus
import res.Strings
import app.user.UserDataRepository
import analytics.Analytics
import analytics.AnalyticsCategory
import com.google.android.material.snackbar.Snackbar
import eu.syrelio.App
import eu.syrelio.api.model.BackendError
import eu.syrelio.common.PhoneNumber
import eu.syrelio.common.base.BaseFragment
import eu.syrelio.utils.viewbinding.ViewBindingFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import smscode.SmsCodePresenter
import smscode.SmsCodePresenterContract
import smscode.SmsCodeView
import smscode.FragmentUtilsKt.putArgument
import smscode.FragmentUtilsKt.replaceSpanText

class SmsCodeFragment : BaseFragment(), SmsCodeView, ScreenContext {

    /**
     * Assigned in onCreate, so any call before that throws UninitializedPropertyAccessException.
     */
    private lateinit var smsCodePresenter: SmsCodePresenterContract

    /**
     * Built on first access, which first happens when onViewCreated builds the plain hint.
     */
    private val viewModel: SmsCodeViewModel by lazy { getSavedStateViewModel<SmsCodeViewModel>() }
    private lateinit var repository: UserDataRepository

    private val bindingHolder = ViewBindingFactory.fragmentViewBinding(this, PinEntryBinding::inflate)
    private val binding by ViewBindingFactory.viewBindingDelegate(bindingHolder)

    /**
     * Stays null until onCreateOptionsMenu runs; the text watcher uses a safe call, so edits made
     * before then change nothing.
     */
    private var verifyMenuItem: MenuItem? = null

    // Hint begin
    private fun createPhoneNumberSpan(
        context: Context,
        country: CountryCode,
    ): Spanned {
        val text = context.getText(Strings.smsCodeSentHintWithFlag) as Spanned
        val spannable = SpannableStringBuilder(text)
        // The string resource must carry an Annotation with type="phone_number"; without one this
        // throws IllegalStateException.
        val phoneNumberAnnotation: Annotation =
            spannable.getSpans<Annotation>(0, spannable.length, Annotation::class.java)
                .find { ("type" == it.key) && ("phone_number" == it.value) }
                ?: throw IllegalStateException(
                    "String does not contain an annotation with key-value pair type=\"phone_number\"",
                )
        // Both placeholders are replaced inside the annotated range: the flag first, then the
        // number from the saved state.
        replaceSpanText(spannable, phoneNumberAnnotation, "{flag_emoji}", toFlagEmoji(country))
        replaceSpanText(
            spannable,
            phoneNumberAnnotation,
            "{phone_number}",
            viewModel.phoneNumber.number,
        )
        // Span start and end are read only after the replacements, so the 1.5x size covers the
        // inserted flag and number; the annotation's own span flags are reused.
        spannable.setSpan(
            RelativeSizeSpan(1.5f),
            spannable.getSpanStart(phoneNumberAnnotation),
            spannable.getSpanEnd(phoneNumberAnnotation),
            spannable.getSpanFlags(phoneNumberAnnotation),
        )
        return spannable
    }
    // Hint end

    private fun onResendClicked(view: View) {
        Analytics.logEvent(AnalyticsCategory.COMMON, "SMS_RESEND")
        smsCodePresenter.requestSmsCode()
    }

    // PIN entered
    private fun onPinEntered(code: CharSequence) {
        verifyCode(code.toString())
    }

    private fun verifyCode(code: String) {
        // Any length other than CODE_LENGTH throws IllegalStateException, so every path into here
        // must deliver exactly four characters.
        check(code.length == CODE_LENGTH) { "Code is not $CODE_LENGTH characters long" }
        smsCodePresenter.submitCode(code)
    }

    override fun showBackendError(error: BackendError) {
        // When the fragment is detached there is no context, and no dialog is shown.
        val context = context ?: return
        ErrorDialogs.instance.showBackendError(context, error) {}
    }

    override fun showUnknownError() {
        // The snackbar needs a view, so it is skipped once the view is gone.
        view?.let {
            Snackbar.make(it, Strings.errorUnknown, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun showPhoneNumber(token: String) {
        binding.pinEntry.setText(token)
    }

    override fun navigateToNext() {
        // User data is reloaded before the activity finishes with RESULT_OK, which lets the
        // launching screen see the login succeed.
        repository.loadCurrentUser()
        repository.refresh()
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // Android life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws ClassCastException if the application class is not App.
        val app = requireActivity().application as App
        repository = app.userComponent().userDataRepository()
        // The receiver comes from SmsCodeReceiver.getOrCreate with the hosting activity, so it is
        // not created fresh per fragment.
        smsCodePresenter =
            SmsCodePresenter(
                this,
                SmsCodeReceiver.getOrCreate(requireActivity()),
                app.apiService,
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = bindingHolder.inflate(inflater, container).root

    override fun onDestroyView() {
        // Presenter subscriptions are cleared before the base class tears the view down.
        smsCodePresenter.clearDisposables()
        super.onDestroyView()
    }

    override fun onPause() {
        smsCodePresenter.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        smsCodePresenter.start()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        menuInflater: MenuInflater,
    ) {
        menuInflater.inflate(Menus.smsCode, menu)
        verifyMenuItem = menu.findItem(Ids.actionVerifyCode)
    }

    /**
     * Any item other than the verify action fails through error() with IllegalStateException.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            Ids.actionVerifyCode -> {
                // Null text becomes an empty string, which then fails the length check in
                // verifyCode.
                verifyCode(binding.pinEntry.text?.toString().orEmpty())
                true
            }
            else -> error("Unknown menu item $menuItem")
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, and verifyMenuItem stays null.
        setHasOptionsMenu(true)
        binding.button.setOnClickListener(::onResendClicked)
        binding.pinEntry.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) { // Not used
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) { // Not used
                }

                override fun afterTextChanged(s: Editable?) {
                    // For example, "123" disables the verify item and "1234" enables it; a fifth
                    // character disables it again.
                    verifyMenuItem?.isEnabled = (s?.toString().orEmpty().length == CODE_LENGTH)
                }
            },
        )
        binding.pinEntry.setOnPinEnteredListener { onPinEntered(it) }
        // Hint begin
        binding.errorText.text = buildPhoneNumberHint(binding.errorText.context)
        // The plain hint set above stays in place when findCallingCode completes empty.
        binding.pinEntry.requestFocus()
        // The country lookup result is delivered on the main thread and the subscription ends with
        // the view. When it emits, the hint is rebuilt from the annotated resource.
        viewModel
            .findCallingCode()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BaseFragment.SafeConsumer {
                    binding.errorText.text =
                        createPhoneNumberSpan(binding.errorText.context, it)
                },
            )
            .disposeOnDestroyView()
        // Hint end
        smsCodePresenter.requestSmsCode()
    }

    /**
     * Replaces only the first "{phone_number}" (14 characters) and enlarges the inserted number.
     * For example, "Sent to {phone_number}" has index 8, so characters 8 to 22 are replaced and
     * the span runs from 8 to 8 plus the number's length. Without the placeholder the text is
     * returned unchanged.
     */
    private fun buildPhoneNumberHint(context: Context): Spanned {
        val hint =
            SpannableStringBuilder(
                context.getString(Strings.smsCodeSentHint),
            )
        val index = hint.indexOf("{phone_number}")
        if (index >= 0) {
            hint.replace(index, index + 14, viewModel.phoneNumber.number)
            hint.setSpan(
                RelativeSizeSpan(1.5f),
                index,
                index + viewModel.phoneNumber.number.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return hint
    }

    companion object {
        /**
         * This matches the four-digit pattern that SmsCodeReceiver extracts from messages.
         */
        private const val CODE_LENGTH = 4

        /**
         * Stores the parsed PhoneNumber under the same key that SmsCodeViewModel reads in its init
         * block.
         */
        fun newInstance(phoneNumber: String) =
            SmsCodeFragment().apply {
                putArgument(this,
                    SmsCodeViewModel.numberKey,
                    PhoneNumber.fromString(phoneNumber),
                )
            }
    }
}
