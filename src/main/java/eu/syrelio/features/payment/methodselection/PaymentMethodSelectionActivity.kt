/*
 * Hosts one PaymentMethodSelectionFragment in a toolbar screen and hands it the values it was
 * launched with. The companion builds the launch Intent, and onCreate reads each extra back under
 * the same key before passing it to PaymentMethodSelectionFragment.newInstance. When saved state
 * exists, the fragment manager has already restored the fragment, so onCreate stops before adding
 * another.
 */
package eu.syrelio.features.payment.methodselection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import eu.syrelio.api.model.order.PaymentMethod
import eu.syrelio.common.ActivityExtras
import keys.BundleKeyMessages
import eu.syrelio.R
import serial.toSerializable
import app.ui.ToolbarActivity

class PaymentMethodSelectionActivity : ToolbarActivity() {

    /**
     * Read lazily from the launch Intent under draftIdKey, the same key createIntentWithDraft
     * writes.
     */
    private val draftId by ActivityExtras.stringExtra(draftIdKey)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onefragment_b)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Returning here keeps a second fragment from being added on top of the restored one.
        if (savedInstanceState != null) {
            // Restored from configuration/process death change. Fragment already restored
            return
        }

        // "list" is required, so the non-null cast expects that extra to be present;
        // "selectedList" may be absent and is read as null.
        val paymentMethods = intent.getSerializableExtra("list") as List<PaymentMethod>
        val selectedMethods = intent.getSerializableExtra("selectedList") as List<PaymentMethod>?
        val isCouponMode = intent.getBooleanExtra("isCouponMode", false)
        val productId = intent.getStringExtra("productId")
        val orderId = intent.getStringExtra("orderId")
        val paymentProcessId = intent.getStringExtra("paymentProcessId")
        val fragment = PaymentMethodSelectionFragment.newInstance(paymentMethods, selectedMethods, isCouponMode, productId, orderId, paymentProcessId, draftId)
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
    }

    companion object Launcher {
        @JvmStatic
        fun createIntent(context: Context, paymentMethodList: List<PaymentMethod>, selectedList: List<PaymentMethod>?, isCouponMode: Boolean): Intent {
            // Delegates with an empty draft id and null product, order and payment process ids.
            return createIntentWithDraft(context, paymentMethodList, selectedList, isCouponMode, draftId = "")
        }

        @JvmStatic
        fun createIntentWithDraft(context: Context, paymentMethodList: List<PaymentMethod>, selectedList: List<PaymentMethod>?,
                                  isCouponMode: Boolean, productId: String? = null, orderId: String? = null,
                                  paymentProcessId: String? = null, draftId: String = ""): Intent {
            // Every key written here must match the key read in onCreate, or the fragment gets
            // nulls or defaults.
            return Intent(context, PaymentMethodSelectionActivity::class.java)
                    .putExtra("list", toSerializable(paymentMethodList))
                    .putExtra("selectedList", toSerializable(selectedList))
                    .putExtra("isCouponMode", isCouponMode)
                    .putExtra("productId", productId)
                    .putExtra("paymentProcessId", paymentProcessId)
                    .putExtra("orderId", orderId)
                    .putExtra(draftIdKey, draftId)
        }

        /**
         * Built through BundleKeyMessages.key the same way as the fragment's own draftIdKey, so
         * both resolve to the same key.
         */
        private val draftIdKey = BundleKeyMessages.key("draftId")
    }
}
