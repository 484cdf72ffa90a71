/*
 * Hosts one BaseSignInRegisterFragment in the fragment container. On first creation it picks
 * SignInFragment or a RegisterFragment variant, based on boolean extras set by the companion's
 * intent factories. On recreation it takes the fragment the fragment manager restored and does not
 * add a new one. URIs that arrive later through onNewIntent are passed to that fragment.
 */
package eu.syrelio.features.login.signin

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import eu.syrelio.api.model.signup.UserBasicData
import eu.syrelio.features.login.register.RegisterFragment
import app.res.IdResources
import app.res.LayoutResources
import res.StringResources
import app.ui.ToolbarActivity

/**
 * Activity used for signing in and registering users. It loads the correct fragment from the [intent].
 * [SignInFragment] is the default fragment loaded with this activity (see [createActivityIntent]),
 * [RegisterFragment] is loaded when the intent is created with [createRegisterIntent], [createUserDataIntent],
 * [createPaymentIntent], [createCompleteUserDataIntent], [createPhoneCompletionIntent] or [createSocialProfileIntent].
 */
class RegisterSignInActivity : ToolbarActivity() {

    private lateinit var fragment: BaseSignInRegisterFragment

    /**
     * The checks run in a fixed order: payment, then complete user data, then phone completion,
     * then social profile, then plain registration. An intent with both the payment and phone
     * completion flags therefore gets the payment instance.
     */
    private fun initFragmentFromIntent() {
        val payment: Boolean = intent.getBooleanExtra(EXTRA_KEY_PAYMENT, false)
        val completeUserData: Boolean = intent.getBooleanExtra(EXTRA_KEY_COMPLETE_USER_DATA, false)
        val phoneNumberCompletion: Boolean = intent.getBooleanExtra(EXTRA_KEY_PHONE_NUMBER_COMPLETION, false)
        fragment = if (payment) {
            RegisterFragment.newPaymentInstance()
        } else if (completeUserData) {
            RegisterFragment.newCompleteUserDataInstance()
        } else if (phoneNumberCompletion) {
            RegisterFragment.newPhoneNumberCompletionInstance()
        } else if (intent.getBooleanExtra(EXTRA_KEY_SOCIAL_LOGIN_PROFILE, false)) {
            // From API 33 the typed getParcelableExtra overload is used. Older versions fall back
            // to the untyped call.
            val userData: UserBasicData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_KEY_USER_DATA, UserBasicData::class.java)
            } else {
                intent.getParcelableExtra(EXTRA_KEY_USER_DATA)
            }
            // A social profile completion cannot go ahead without user data, so a missing parcel
            // fails here at once.
            RegisterFragment.newSocialLoginProfileCompletionInstance(
                    userData ?: throw IllegalStateException("No user data was given")
            )
        } else {
            // The user data may be null here, for example for createRegisterIntent, which puts no
            // data in the intent.
            RegisterFragment.newInstance(intent.getParcelableExtra<UserBasicData>(EXTRA_KEY_USER_DATA))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activityRegisterSignIn)
        enableHomeUp()

        // The restored fragment must be bound to the field again so that onNewIntent can reach it.
        // Adding a fresh fragment here would place a second one in the container.
        if (savedInstanceState != null) {
            fragment = supportFragmentManager.findFragmentById(IdResources.fragmentContainer) as BaseSignInRegisterFragment
        } else {
            val loadRegister: Boolean = intent.getBooleanExtra(EXTRA_KEY_REGISTER, false)
            if (loadRegister) {
                setTitle(StringResources.registerTitle)
                initFragmentFromIntent()
                // Copies the optional attribute registration extra into the fragment's arguments,
                // creating the bundle if the factory set none. A missing extra is stored as null.
                val attributeRegistration: String? = intent.getStringExtra(EXTRA_KEY_ATTRIBUTE_REGISTRATION)
                var args: Bundle? = fragment.arguments
                if (args == null) {
                    args = Bundle()
                    fragment.arguments = args
                }
                args!!.putString(EXTRA_KEY_ATTRIBUTE_REGISTRATION, attributeRegistration)
            } else {
                setTitle(StringResources.signInTitle)
                // Reached for intents without the register flag, such as the one from
                // createActivityIntent.
                fragment = SignInFragment.newInstance()
            }
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.add(IdResources.fragmentContainer, fragment).commit()
        }
    }

    /**
     * Relies on onCreate having already set the fragment, both on first creation and on restore.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        val data = newIntent.data
        if (data != null) {
            fragment.handleUri(data)
        }
    }

    companion object {
        /**
         * Each key is set by a companion factory and read in onCreate or initFragmentFromIntent.
         * The attribute registration key is also reused as a fragment argument key.
         */
        private const val EXTRA_KEY_PAYMENT = "payment"
        private const val EXTRA_KEY_COMPLETE_USER_DATA = "completeUserData"
        private const val EXTRA_KEY_PHONE_NUMBER_COMPLETION = "phoneNumberCompletionFull"
        private const val EXTRA_KEY_SOCIAL_LOGIN_PROFILE = "socialLoginProfileCompletion"
        private const val EXTRA_KEY_USER_DATA = "userData"
        private const val EXTRA_KEY_REGISTER = "register"
        private const val EXTRA_KEY_ATTRIBUTE_REGISTRATION = "attribute_registration"

        @JvmStatic
        fun createRegisterIntent(context: Context): Intent {
            // A plain registration with no user data. It is the same as calling
            // createUserDataIntent without data.
            return createUserDataIntent(context)
        }

        @JvmStatic
        fun createActivityIntent(context: Context): Intent {
            return Intent(context, RegisterSignInActivity::class.java)
        }

        /**
         * With the default null, the extra is still put but reads back as null, so the plain
         * RegisterFragment gets no user data.
         */
        fun createUserDataIntent(context: Context, data: UserBasicData? = null): Intent {
            return createRegisterBaseIntent(context)
                    .putExtra(EXTRA_KEY_USER_DATA, data)
        }

        /**
         * Sets only the phone completion flag, which selects the phone completion instance unless
         * payment or complete-user-data flags are also present.
         */
        fun createPhoneCompletionIntent(context: Context): Intent {
            return createRegisterBaseIntent(context)
                    .putExtra(EXTRA_KEY_PHONE_NUMBER_COMPLETION, true)
        }

        /**
         * Builds on the user data intent, so the parcel that the social branch requires is always
         * present.
         */
        fun createSocialProfileIntent(context: Context, userBasicData: UserBasicData): Intent {
            return createUserDataIntent(context, userBasicData)
                    .putExtra(EXTRA_KEY_SOCIAL_LOGIN_PROFILE, true)
        }

        /**
         * Its flag is checked after payment, so it only takes effect when the payment flag is
         * absent.
         */
        @JvmStatic
        fun createCompleteUserDataIntent(context: Context): Intent {
            return createRegisterBaseIntent(context)
                    .putExtra(EXTRA_KEY_COMPLETE_USER_DATA, true)
        }

        @JvmStatic
        fun createPaymentIntent(context: Context): Intent {
            // Sets the payment flag, which is checked first and wins over every other register
            // variant.
            return createRegisterBaseIntent(context)
                    .putExtra(EXTRA_KEY_PAYMENT, true)
        }

        /**
         * Every register factory goes through here. Without the register flag, onCreate would show
         * the sign-in fragment and ignore the other extras.
         */
        private fun createRegisterBaseIntent(context: Context): Intent {
            return Intent(context, RegisterSignInActivity::class.java)
                    .putExtra(EXTRA_KEY_REGISTER, true)
        }
    }
}
