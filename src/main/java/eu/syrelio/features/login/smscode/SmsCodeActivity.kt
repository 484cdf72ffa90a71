package eu.syrelio.features.login.smscode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.adjust.BrandingRepository
import keys.BundleKeyMessages
import eu.syrelio.common.ActivityExtras
import eu.syrelio.common.PhoneNumber
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.features.profile.confirmphonenumber.ConfirmPhoneNumberActivity
import app.res.IdResources
import app.res.ResourceIdGroupA
import app.di.ScreenContext
import app.ui.ToolbarActivity

/**
 * This activity is responsible for containing the SMS code fragment
 */

class SmsCodeActivity : ToolbarActivity(), ScreenContext {

    private val phoneNumber by ActivityExtras.parcelableExtra(PHONE_NUMBER_KEY, PhoneNumber::class.java)
    private val upEnabled by ActivityExtras.booleanExtra(UP_ENABLED_KEY)
    private val isPhoneNumberValidation by ActivityExtras.booleanExtra(PHONE_NUMBER_VALIDATION_KEY)
    /**
     * The screen behaves in three ways, picked by the factory method that built the intent:
     * up-enabled, registration and validation-from-map. Each one sets all three flags.
     */
    private val isFromMap: Boolean by ActivityExtras.booleanExtra(IS_FROM_MAP_KEY)

    private lateinit var brandingData: BrandingData

    /**
     * This reads brandingData, so it may only be used after onCreate assigns it. A null
     * skipRegistration throws instead of counting as false.
     */
    private val isRegistrationSkipped: Boolean
        get() = checkNotNull(brandingData.skipRegistration) {
            "BrandingData.skipRegistration is null"
        }

    companion object intentFactory {

        private val PHONE_NUMBER_KEY = BundleKeyMessages.key("number")
        private val UP_ENABLED_KEY = BundleKeyMessages.key("enableUp")
        private val PHONE_NUMBER_VALIDATION_KEY = BundleKeyMessages.key("isPhoneNumberValidation")
        private val IS_FROM_MAP_KEY = BundleKeyMessages.key("isFromMap")

        /**
         * Creates and returns an [Intent] to be fired for creating this activity.
         *
         * @param context The [Context]
         * @param phoneNumber The phone number
         *
         * @return The [Intent] to fire for starting this activity
         */
        @JvmStatic
        fun createIntent(context: Context, phoneNumber: String): Intent {
            // The plain entry point is the same as the up-enabled variant.
            return createUpEnabledIntent(context, phoneNumber)
        }

        /**
         * This [Intent] is launched if validation of phone number is asked and also
         * the user is in accessing the SMS code verification step from map
         *
         * @param context The [Context]
         * @param phoneNumberString The phone number
         *
         * @return The [Intent] to fire for starting this activity
         */
        fun createPhoneValidationIntent(context: Context, phoneNumberString: String): Intent {
            return Intent(context, SmsCodeActivity::class.java)
                    .putExtra(PHONE_NUMBER_KEY, PhoneNumber.fromString(phoneNumberString))
                    .putExtra(UP_ENABLED_KEY, false)
                    .putExtra(PHONE_NUMBER_VALIDATION_KEY, true)
                    .putExtra(IS_FROM_MAP_KEY, true)
        }

        /**
         * This [Intent] is only launched if validation of phone number is asked and
         * the user is not accessing the SMS code verification step from map
         *
         * @param context The [Context]
         * @param phoneNumberString The phone number
         *
         * @return The [Intent] to fire for starting this activity
         */
        fun createRegistrationIntent(context: Context, phoneNumberString: String): Intent {
            return Intent(context, SmsCodeActivity::class.java)
                    .putExtra(PHONE_NUMBER_KEY, PhoneNumber.fromString(phoneNumberString))
                    .putExtra(UP_ENABLED_KEY, false)
                    .putExtra(PHONE_NUMBER_VALIDATION_KEY, true)
                    .putExtra(IS_FROM_MAP_KEY, false)
        }

        /**
         * This [Intent] is only used to enable UP navigation
         *
         * @param context The [Context]
         * @param phoneNumberString The phone number
         *
         * @return The [Intent] to fire for starting this activity
         */
        fun createUpEnabledIntent(context: Context, phoneNumberString: String): Intent {
            return Intent(context, SmsCodeActivity::class.java)
                    .putExtra(PHONE_NUMBER_KEY, PhoneNumber.fromString(phoneNumberString))
                    .putExtra(UP_ENABLED_KEY, true)
                    .putExtra(PHONE_NUMBER_VALIDATION_KEY, false)
                    .putExtra(IS_FROM_MAP_KEY, false)
        }
    }

    override fun onBackPressed() {
        // When opened from the map, back always uses the default behaviour and nothing further
        // happens.
        if (isFromMap) {
            super.onBackPressed()
            return
        }
        // When registration is skipped, back uses the default behaviour and nothing further
        // happens.
        if (isRegistrationSkipped) {
            super.onBackPressed()
            return
        }
        // !isFromMap is always true here because of the early return above. When no branch matches
        // (up-enabled without skipped registration), the default back behaviour is used.
        if (isPhoneNumberValidation && !isFromMap) {
            val intent = ConfirmPhoneNumberActivity.createIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(ResourceIdGroupA.activitySmsCode)

        brandingData = BrandingRepository.getInstance().getCurrentBranding()
        // isRegistrationSkipped throws if read before brandingData is set, so this check has to
        // follow the assignment.
        if (isRegistrationSkipped || upEnabled) {
            enableHomeUp()
        }

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (bundle == null) {
            val fragment = SmsCodeFragment.newInstance(phoneNumber.number)
            supportFragmentManager
                .beginTransaction()
                .add(IdResources.fragmentContainer, fragment)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes through the same back logic, including the redirect to
            // phone confirmation.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
