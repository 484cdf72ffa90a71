/*
 * Lets the user add a customer card as a payment method, either by typing one or two identifier
 * fields or by scanning a code with the camera. The view model is built by a saved-state factory
 * from the intent extras. It supplies the field labels, tracks input validity and loading, and
 * performs the submit, while the activity wires views to it. Scanning passes through a camera
 * permission check, and sometimes a rationale dialog, before the scanner contract is launched; the
 * returned code is submitted directly. A successful submit shows a dialog, and once it is
 * dismissed the activity returns the resulting payment method to its caller as RESULT_OK.
 */
package eu.syrelio.features.payment.addpaymentmethod.customercard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ui.ToolbarActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.payment2.SubmitSuccessResult
import app.payment2.SingleLoadingKt.withLoading
import databinding.ActivityCustomerCardInputBinding
import app.dialogs.ErrorDialogs
import eu.syrelio.App
import eu.syrelio.api.model.payment.PaymentMethodType
import eu.syrelio.common.DialIntents
import eu.syrelio.common.ProgressButton
import eu.syrelio.common.ActivityResultLauncherKt.launchWithoutInput
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import app.permissions.PermissionLauncherKt.toPermissionLauncher
import eu.syrelio.R
import app.di.TrackedScreen
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CustomerCardInputActivity : ToolbarActivity(), TrackedScreen {

    // Static member -------------------------------------------------------------------------------

    companion object {

        /**
         * The payment method type is stored under the view model's key because the factory passes
         * these intent extras as default arguments to the SavedStateHandle, which is where
         * PaymentMethodViewModel reads it.
         */
        @JvmStatic
        fun createIntent(context: Context, paymentMethodType: PaymentMethodType): Intent =
            Intent(context, CustomerCardInputActivity::class.java)
                .putExtra(PaymentMethodViewModel.paymentMethodTypeKey, paymentMethodType)

    }

    // Private members -----------------------------------------------------------------------------

    private val cameraPermission = toPermissionLauncher(registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onCameraPermissionResult
    ), Manifest.permission.CAMERA)

    /**
     * A null result is dropped in onScanResult, so nothing is submitted.
     */
    private val scanLauncher = registerForActivityResult(QrCodeScannerContract()) { code ->
        onScanResult(code)
    }

    /**
     * Lazy so the factory runs only on first access, which is when the intent is available;
     * initViews is the first caller, reading the title inside onCreate.
     */
    private val viewModel by lazy {
        ViewModelFactory(activity = this, extras = intent?.extras).create(PaymentMethodViewModel::class.java)
    }

    /**
     * Inflated on first access and cached by the delegate; setContentView in initViews is the
     * first use.
     */
    private val binding by CustomerCardBindingDelegate()

    // Activity callbacks --------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        observeSubmitState()
    }

    // Private functions ---------------------------------------------------------------------------

    private fun initViews() {
        title = viewModel.paymentMethodName
        setContentView(binding.root)
        // Throws IllegalStateException with this message if the theme provides no support action
        // bar.
        with(checkNotNull(supportActionBar) { "Support action bar is null" }) {
            setDisplayHomeAsUpEnabled(true)
        }
        // The whole frame also starts a scan, but only while the scan button is enabled, so taps
        // are ignored while a submit is loading.
        binding.frameLayout.setOnClickListener { _ ->
            if (!binding.scanActionSubmit.isEnabled) return@setOnClickListener

            onScanRequested()
        }
        binding.scanActionSubmit.setOnClickListener {
            onScanRequested()
        }

        // One field is always present and a second one is optional; a null second field hides its
        // layout below.
        val (first, second) = viewModel.getFirstAndRestInputFields()
        binding.manualFieldFirstEditText.hint = first.displayName

        binding.manualFieldFirstEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Null text becomes an empty string and surrounding whitespace is trimmed, so a
                // whitespace-only entry reaches the view model as "".
                viewModel.setFirstManualInput(s?.toString().orEmpty().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Empty
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty
            }
        })

        // With no second field the layout is hidden and no watcher is added, so
        // setSecondManualInput is never called.
        binding.manualFieldSecondLayout.isVisible = second != null
        binding.manualFieldSecondEditText.hint = second?.displayName

        if (second != null) {
            binding.manualFieldSecondEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setSecondManualInput(s?.toString().orEmpty().trim())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Empty
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty
                }
            })
        }

        // A null code routes submitCard to viewModel.submit(), which uses the values typed so far.
        binding.manualActionSubmit.setOnClickListener {
            submitCard(
                code = null,
                button = binding.manualActionSubmit
            )
        }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun launchCameraPermission() {
        cameraPermission.launch()
    }

    private fun launchScanner() {
        launchWithoutInput(scanLauncher)
    }
    private fun shouldShowCameraRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
    }

    /**
     * If permission is already held, the scanner opens at once. If no rationale is required, as on
     * a first request, the system prompt is shown. Otherwise a dialog explains the need first, and
     * OK asks again.
     */
    private fun onScanRequested() {
        when {
            hasCameraPermission() -> launchScanner()
            !shouldShowCameraRationale() -> {
                // No rationale needed. Request permission.
                launchCameraPermission()
            }
            else -> {
                // Explain to the user why we need to use the camera and request permission.
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.camera_permission_rationale_title)
                    .setMessage(R.string.camera_permission_rationale_message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok) { _, _ -> launchCameraPermission() }
                    .show()
            }
        }
    }

    /**
     * On Android 13 and later, a granted camera permission is scheduled for revocation when the
     * app process is killed, so it lasts only for this run. A denial instead offers a shortcut to
     * the app settings screen.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                revokeSelfPermissionOnKill(Manifest.permission.CAMERA)
            }
            launchScanner()
        } else {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.camera_permission_denied_title)
                .setMessage(R.string.camera_permission_denied_message)
                .setNegativeButton(R.string.camera_permission_denied_cancel, null)
                .setPositiveButton(R.string.camera_permission_open_settings) { _, _ -> openAppSettings() }
                .show()
        }
    }

    private fun openAppSettings() {
        startActivity(DialIntents.appSettingsIntent(this))
    }

    private fun onScanResult(code: String?) {
        code ?: return
        submitCard(
            code = code,
            button = binding.scanActionSubmit
        )
    }

    /**
     * combineLatest emits only after both streams have emitted once, and then on every change of
     * either one. Until then the buttons keep the state set by the layout. The subscription is
     * disposed together with the activity's disposables.
     */
    private fun observeSubmitState() {
        Observables.combineLatest(
            viewModel.loading,
            viewModel.inputsValid
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateButtons(it)
            }.addTo(disposables)
    }

    private fun updateButtons(state: Pair<Boolean, Boolean>) {
        val (loading, inputsValid) = state
        // Scanning does not depend on the manual inputs, so only loading disables it. For example,
        // loading=false and inputsValid=false leaves scan enabled and manual submit disabled.
        binding.scanActionSubmit.isEnabled = !loading
        binding.manualActionSubmit.isEnabled = !loading and inputsValid
    }

    /**
     * A non-null code goes to submitCodeContent and null goes to submit(). The button passed in is
     * the one the user pressed, and it is handed to withLoading with the request.
     */
    private fun submitCard(code: String?, button: ProgressButton) {
        val observable = when {
            code != null -> viewModel.submitCodeContent(code)
            else -> viewModel.submit()
        }
        withLoading(observable.observeOn(AndroidSchedulers.mainThread()), button)
            .subscribe(::showSuccessAlertDialog) {
                // Errors are shown through the shared error dialogs with an empty callback, and
                // the user stays on this screen to try again.
                ErrorDialogs.instance.showThrowable(this, it) {}
            }.addTo(disposables)
    }

    private fun showSuccessAlertDialog(result: SubmitSuccessResult) {
        // The result is delivered only on dismissal, which fires for OK and for any other way the
        // dialog closes.
        MaterialAlertDialogBuilder(this)
            .setTitle(result.title)
            .setMessage(result.message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener {
                onSuccessDialogDismissed(result)
            }
            .show()
    }

    private fun onSuccessDialogDismissed(result: SubmitSuccessResult) {
        val intent = Intent()
        // Callers read the new payment method from the "method" extra.
        intent.putExtra("method", result.paymentMethod)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private val disposables get() = defaultDisposables

    // Inner classes -------------------------------------------------------------------------------

    private inner class ViewModelFactory(
        private val activity: CustomerCardInputActivity,
        extras: Bundle?
    ) : AbstractSavedStateViewModelFactory(activity, extras) {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            // Only PaymentMethodViewModel is supported; any other class fails this check with
            // IllegalStateException, so the unchecked cast below only ever applies to that class.
            check(modelClass == PaymentMethodViewModel::class.java)
            // Assumes the application object is App; any other application class throws
            // ClassCastException here.
            val context = activity.applicationContext as App
            val apiService = context.apiService
            return PaymentMethodViewModel(handle, apiService) as T
        }
    }

    /**
     * Holds one binding per delegate instance. It is inflated against the content frame for layout
     * params but with attachToRoot false, so setContentView must attach it.
     */
    private class CustomerCardBindingDelegate : ReadOnlyProperty<Activity, ActivityCustomerCardInputBinding> {

        private var binding: ActivityCustomerCardInputBinding? = null

        override operator fun getValue(thisRef: Activity, property: KProperty<*>): ActivityCustomerCardInputBinding {
            binding?.let {
                return it
            }

            val view = thisRef.findViewById(android.R.id.content) as ViewGroup
            val layoutInflater = thisRef.layoutInflater
            return ActivityCustomerCardInputBinding.inflate(layoutInflater, view, false).also {
                binding = it
            }
        }

    }

}
