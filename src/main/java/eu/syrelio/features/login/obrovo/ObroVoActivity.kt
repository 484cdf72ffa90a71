/*
 * Shows a blocked-screen layout with a footer message and an optional tappable phone number. The
 * binding is inflated lazily by BindingDelegate on its first use in onCreate. The footer text
 * comes from the launch intent. The phone number comes from the injected BrandingData, and the
 * call card is shown only when that number can be formatted. The action button restarts the
 * process through DebugSettingsActivity.
 */
package eu.syrelio.features.login.obrovo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.country.CountryCode2
import databinding.ActivityBlockedBinding
import app.di.ScreenContext
import eu.syrelio.common.DialIntents
import eu.syrelio.common.PhoneNumber
import eu.syrelio.common.brandingconfig.BrandingData
import eu.syrelio.features.menu.debugsettings.DebugSettingsActivity
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import eu.syrelio.R
import app.ui.BaseActivity

class ObroVoActivity : BaseActivity(), ScreenContext {

    companion object IntentFactory {

        /**
         * A null text is still stored as the "text" extra, so showText falls back to the default
         * footer string.
         */
        fun newIntent(context: Context, text: String?): Intent {
            return Intent(context, ObroVoActivity::class.java).apply {
                putExtra("text", text)
            }
        }
    }

    /**
     * The first read in onCreate inflates the layout, and every later read returns that same
     * cached binding.
     */
    private val binding by BindingDelegate()

    @Inject
    lateinit var config: BrandingData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // pass text to label
        showText(intent.getStringExtra("text"))

        binding.actionButton.setOnClickListener { openDebugSettings() }

        // set phone number link
        val phoneNumber = PhoneNumber.formatOrNull(config.phoneNumber ?: "", CountryCode2.parseOrThrow("DE"))

        if (phoneNumber != null) {
            binding.callcard.isVisible = true

            binding.headerText.text = phoneNumber.number
            // Tapping the number opens the dialer with the formatted number, not the raw config
            // value.
            binding.headerText.setOnClickListener { startActivity(DialIntents.dialIntent(phoneNumber.number)) }
        } else {
            binding.callcard.isVisible = false
        }
    }

    private fun showText(text: String?) {
        // A null extra shows the default footer resource instead.
        binding.footerText.text = text ?: getString(R.string.server_blocked_default_footer)
    }

    private fun openDebugSettings() {
        DebugSettingsActivity.restartProcess(this)
    }

    /**
     * Inflates against the activity's content frame without attaching, so
     * setContentView(binding.root) does the attaching; each delegate instance caches one binding.
     */
    class BindingDelegate : ReadOnlyProperty<Activity, ActivityBlockedBinding> {

        private var binding: ActivityBlockedBinding? = null

        override operator fun getValue(thisRef: Activity, property: KProperty<*>): ActivityBlockedBinding {
            return binding ?: run {
                val contentView: ViewGroup = thisRef.findViewById(android.R.id.content)
                val layoutInflater = thisRef.layoutInflater

                return ActivityBlockedBinding
                        .inflate(layoutInflater, contentView, false)
                        .also {
                            binding = it
                        }
            }
        }
    }
}
