/*
 * Shows a URL in a WebView and hands the page's answer back through a view model shared with the
 * activity. newInstance stores the parsed URI in the arguments, and onViewCreated reads it and
 * loads it. PageLoadClient switches between the progress, error and web views as loads finish or
 * fail. The page reports its result by calling submitWebViewResult on the JavaScript object named
 * app, which blanks the WebView and posts an OpenUrlResult pairing the URI with the result string.
 */
package eu.syrelio.features.payment.actions

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProviders
import eu.syrelio.databinding.FragmentOpenUrlBinding
import eu.syrelio.utils.viewbinding.ViewBindingFactory.viewBindingDelegate
import eu.syrelio.utils.viewbinding.ViewBindingFactory.fragmentViewBinding
import timber.log.Timber
import paymentactions.OpenUrlResult
import paymentactions.OpenUrlViewModel

class OpenUrlFragment : ActionFragment() {

   private val bindingHolder = fragmentViewBinding(this, FragmentOpenUrlBinding::inflate)
   private val binding by viewBindingDelegate(bindingHolder)

   private lateinit var viewModel: OpenUrlViewModel
   private lateinit var uri: Uri

   /**
    * Back steps through the WebView history first; returning false leaves the back press to the
    * caller when there is no earlier page.
    */
   override fun onBackPressed(): Boolean = if (binding.webView.canGoBack()) {
      binding.webView.goBack()
      true
   } else false

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
         bindingHolder.inflate(inflater, container).root

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      viewModel = ViewModelProviders.of(requireActivity()).get(OpenUrlViewModel::class.java)
      // Throws if the fragment was not created through newInstance, because the URI argument is
      // then missing.
      uri = arguments?.getParcelable<Uri>("uri")!!

      ViewModelProviders.of(requireActivity()).get(OpenUrlViewModel::class.java)

      binding.webView.settings.javaScriptEnabled = true
      binding.webView.webViewClient = PageLoadClient()
      binding.webView.addJavascriptInterface(WebAppInterface(), "app")
      binding.webView.loadUrl(uri.toString())
   }

   private fun showError(url: String) {
      binding.progress.visibility = View.GONE
      binding.error.visibility = View.VISIBLE
      binding.webView.visibility = View.GONE
      // Retry reloads the same failing URL; the progress view stays hidden while it loads.
      binding.button.setOnClickListener {
         binding.webView.loadUrl(url)
      }
   }

   private fun showWebView() {
      binding.progress.visibility = View.GONE
      binding.error.visibility = View.GONE
      binding.webView.visibility = View.VISIBLE
   }

   private inner class PageLoadClient : WebViewClient() {

      private var errorUrl: String? = null

      override fun onPageFinished(view: WebView, url: String) {
         super.onPageFinished(view, url)

         Timber.d("PSD Url Finished ")

         // Ignores callbacks once the fragment is detached or being removed.
         if (!isAdded || isRemoving) return

         // A finished load of the failed page or of the blank page keeps the current state
         if (errorUrl != null && errorUrl == url) {
            errorUrl = null
            return
         }

         // The blank page loaded after a result is submitted does not bring the WebView back into
         // view.
         if (url == "about:blank") {
            errorUrl = null
            return
         }

         showWebView()
      }

      override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
         if (!isAdded || isRemoving) return
         super.onReceivedError(view, errorCode, description, failingUrl)
         // Remembering the failing URL lets the matching onPageFinished keep the error view
         // instead of showing the page.
         errorUrl = failingUrl
         showError(failingUrl)
      }
   }

   inner class WebAppInterface {

      @JavascriptInterface
      fun submitWebViewResult(result: String) {
         Timber.d("PSD Result $result")
         binding.webView.post {
            binding.webView.loadUrl("about:blank")
            viewModel.result.value = OpenUrlResult(uri, result)
         }
      }
   }

   companion object {

      @JvmStatic
      fun newInstance(url: String): OpenUrlFragment {
         val uri = Uri.parse(url)
         return OpenUrlFragment().apply {
            val arguments = arguments ?: Bundle().also {
               this@apply.arguments = it
            }
            arguments.putParcelable("uri", uri)
         }
      }
   }
}
