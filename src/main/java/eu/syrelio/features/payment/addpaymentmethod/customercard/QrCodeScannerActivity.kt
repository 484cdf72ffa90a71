/*
 * Opens a camera scanner limited to QR codes and returns the text of the first code it decodes as
 * the activity result. In onCreate it starts decoding at once if camera permission is held, and
 * otherwise requests it first. The scanner view is paused and resumed together with the activity.
 * One successful decode finishes the activity with RESULT_OK and the text stored under the key
 * from getResultKey.
 */
package eu.syrelio.features.payment.addpaymentmethod.customercard

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.ToolbarActivity
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import databinding.ActivityQrCodeScannerBinding
import app.permissions.PermissionLauncherKt.toPermissionLauncher
import keys.BundleKeyMessages
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class QrCodeScannerActivity : ToolbarActivity() {

    companion object {

        /**
         * Derived from the class name through BundleKeyMessages, so callers should read the result
         * with getResultKey rather than rebuild the key.
         */
        private val resultContentsKey = BundleKeyMessages.key(QrCodeScannerActivity::class.java.name + ".result.codeContents")
        fun getResultKey() : String = resultContentsKey

        fun createIntent(context: Context): Intent {
            return Intent(context, QrCodeScannerActivity::class.java)
        }
    }

    private val cameraPermission = toPermissionLauncher(registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onCameraPermissionResult
    ), Manifest.permission.CAMERA)

    private val binding by QrCodeScannerBindingDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.scanner.apply {
            // Other barcode formats are never decoded.
            decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
        }
        if (hasCameraPermission()) {
            startScanner()
        } else {
            cameraPermission.launch()
        }
    }

    override fun onPause() {
        // Pausing before super.onPause stops the camera preview whenever the activity leaves the
        // foreground; resume runs after super.onResume.
        binding.scanner.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.scanner.resume()
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun onCameraPermissionResult(granted: Boolean) {
        // A denial returns silently, with no dialog and no scanner shown, so the activity stays
        // open until the user leaves it.
        if (!granted) return
        // On Android 13 and later, the permission is scheduled for revocation once the process is
        // killed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            revokeSelfPermissionOnKill(Manifest.permission.CAMERA)
        }

        startScanner()
    }

    private fun startScanner() {
        binding.scanner.isVisible = true
        // decodeSingle delivers one result and then stops decoding, so the activity finishes at
        // most once per start.
        binding.scanner.decodeSingle { result ->
            returnScanResult(result)
        }
    }

    private fun returnScanResult(code: BarcodeResult) {
        // toString on the ZXing Result gives the decoded text.
        val intent = Intent().putExtra(resultContentsKey, code.result.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Caches the binding on first access and inflates it unattached, like the delegate in
     * CustomerCardInputActivity.
     */
    private class QrCodeScannerBindingDelegate : ReadOnlyProperty<Activity, ActivityQrCodeScannerBinding> {

        private var binding: ActivityQrCodeScannerBinding? = null

        override operator fun getValue(thisRef: Activity, property: KProperty<*>): ActivityQrCodeScannerBinding {
            binding?.let {
                return it
            }

            val view = thisRef.findViewById(android.R.id.content) as ViewGroup
            val layoutInflater = thisRef.layoutInflater
            return ActivityQrCodeScannerBinding.inflate(layoutInflater, view, false).also {
                binding = it
            }
        }

    }

}
