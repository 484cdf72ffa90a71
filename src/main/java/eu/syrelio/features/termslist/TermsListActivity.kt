/*
 * Shows a list of up to three legal links (terms, privacy, legal info) taken from the current
 * branding, and opens the chosen one in UrlLoadingActivity. onCreate reads the branding once,
 * hides each row whose URL is null or empty, and gives each remaining row a companion handler. A
 * handler logs an analytics event, fetches its localized title and calls openUrl. openUrl puts the
 * current language into the URL before launching. The view binding is inflated on first access by
 * a private delegate and cached for the activity's lifetime.
 */
package eu.syrelio.features.termslist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.adjust.BrandingRepository
import eu.syrelio.R
import app.ui.ToolbarActivity
import analytics.Analytics
import analytics.AnalyticsCategory
import eu.syrelio.common.LocaleUtils
import eu.syrelio.common.brandingconfig.BrandingData
import app.binding.TripSummaryBinding
import eu.syrelio.features.dataprivacy.UrlLoadingActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class TermsListActivity : ToolbarActivity() {
    private val localeHelper by lazy { LocaleUtils() }
    /**
     * The delegate inflates once and then returns the same binding, so setContentView and the
     * later row lookups all work on one view tree.
     */
    private val binding: TripSummaryBinding by TermsListBindingDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        enableHomeUp()
        title = getString(R.string.terms_list_title)
        val branding = BrandingRepository.getInstance().getCurrentBranding()

        // Rows are made clickable only when their URL is non-empty. Because of this, the error()
        // fallbacks in the handlers can fire only if the captured branding object's field becomes
        // null after this check.
        if (branding.agbUrl.isNullOrEmpty()) {
            binding.headerLayout.visibility = View.GONE
        } else {
            binding.headerLayout.setOnClickListener { onTermsClicked(branding, this, it) }
        }

        if (branding.dsgvoUrl.isNullOrEmpty()) {
            binding.bodyLayout.visibility = View.GONE
        } else {
            binding.bodyLayout.setOnClickListener { onPrivacyClicked(branding, this, it) }
        }

        if (branding.impressumUrl.isNullOrEmpty()) {
            binding.footerLayout.visibility = View.GONE
        } else {
            binding.footerLayout.setOnClickListener { onLegalClicked(branding, this, it) }
        }
    }

    private fun openUrl(title: String, url: String) {
        // Every occurrence of the literal token {mbsprache} is replaced with the LocaleUtils
        // language. A URL without the token passes through unchanged.
        val actualUrl = url.replace("{mbsprache}", localeHelper.language)
        startActivity(
            UrlLoadingActivity.createIntent(
                this,
                title,
                actualUrl
            )
        )
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, TermsListActivity::class.java)

        private fun onTermsClicked(branding: BrandingData, activity: TermsListActivity, view: View) {
            Analytics.logEvent(AnalyticsCategory.COMMON, "SHOW_TERMS_OF_SERVICE")
            // error throws IllegalStateException with this message. The handler never receives an
            // empty string, because onCreate hides rows with empty URLs.
            val url = branding.agbUrl ?: error("Terms of condition URL (BrandingData.agbUrl) is null")
            val title = activity.getString(R.string.terms_of_service)
            activity.openUrl(title, url)
        }

        private fun onPrivacyClicked(branding: BrandingData, activity: TermsListActivity, view: View) {
            Analytics.logEvent(AnalyticsCategory.COMMON, "PRIVACY_POLICY_OPENED")
            val url = branding.dsgvoUrl ?: error("Privacy policy URL (BrandingData.dsgvoUrl) is null")
            val title = activity.getString(R.string.privacy_policy)
            activity.openUrl(title, url)
        }

        private fun onLegalClicked(branding: BrandingData, activity: TermsListActivity, view: View) {
            Analytics.logEvent(AnalyticsCategory.COMMON, "PRIVACY_POLICY_OPENED")
            val url = branding.impressumUrl ?: error("Legal info URL (BrandingData.impressumUrl) is null")
            val title = activity.getString(R.string.legal_info)
            activity.openUrl(title, url)
        }
    }

    private class TermsListBindingDelegate : ReadOnlyProperty<Activity, TripSummaryBinding> {
        private var binding: TripSummaryBinding? = null

        override fun getValue(thisRef: Activity, property: KProperty<*>): TripSummaryBinding {
            // Inflates against the content view with attachToRoot false, so layout params come
            // from that parent. setContentView then attaches the root. The result is stored in
            // this delegate's field for later calls.
            return binding ?: TripSummaryBinding.inflate(
                thisRef.layoutInflater,
                thisRef.findViewById(android.R.id.content),
                false
            ).also { binding = it }
        }
    }
}
