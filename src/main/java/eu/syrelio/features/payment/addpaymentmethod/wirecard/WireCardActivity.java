/*
 * Hosts a payment provider's web page for adding a payment method of the type passed in the
 * intent. The presenter learns the type and answers through view callbacks; openPaymentUrl loads
 * the page with request headers. The page script reports its outcome as JSON through the "app"
 * bridge. Success asks the presenter to check payment status, while showPaymentMethod returns the
 * method to the caller and showError ends the screen.
 */
package eu.syrelio.features.payment.addpaymentmethod.wirecard;

import app.binding.WebViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.ToolbarActivity;

import app.prefs.PreferenceStore;
import app.dialogs.AlertDialogs;
import app.dialogs.BackendErrorDialog;
import res.StringResources;

import eu.syrelio.App;
import eu.syrelio.api.model.BackendError;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodType;

import java.util.HashMap;

import payment3.WireCardPresenter;
import payment3.WireCardPresenterImpl;
import payment3.WireCardView;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiService;

public class WireCardActivity extends ToolbarActivity implements WireCardView {
    private WireCardPresenter presenter;

    private WebViewBinding binding;

    /**
     * Read from the "type" extra in initialize and used there without a null check, so the
     * launching intent must carry it.
     */
    private PaymentMethodType paymentMethodType;

    /**
     * Keeps the progress bar tied to page loading: shown when a page starts, hidden when it
     * finishes or fails.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            hideLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            showLoading();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            hideLoading();
        }
    };

    /**
     * The "type" key must match the one initialize reads back.
     */
    public static Intent createIntent(Context context, PaymentMethodType type) {
        final Intent intent = new Intent(context, WireCardActivity.class);
        intent.putExtra("type", type);

        return intent;
    }

    /**
     * Runs after the binding is set in onCreate; the web view is configured before the presenter
     * is told the type, so any page it loads already has the client and bridge.
     */
    private void initialize() {
        final App app = (App) getApplication();
        final ApiService apiService = app.getApiService();
        final PreferenceStore store = app.appComponent.preferenceStore();

        presenter = new WireCardPresenterImpl(this, apiService, store);
        paymentMethodType = (PaymentMethodType) getIntent().getSerializableExtra("type");

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(webViewClient);
        // "app" becomes the global object the page script calls, e.g.
        // app.submitWirecardResult(json).
        binding.webView.addJavascriptInterface(new WireCardJsBridge(), "app");

        presenter.onPaymentMethodTypeSelected(paymentMethodType);

        setTitle(paymentMethodType.getTitle());
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view is passed only for layout parameters; attachToRoot is false because
        // setContentView attaches the root.
        binding = WebViewBinding.inflate(getLayoutInflater(), findViewById(android.R.id.content),
                false);

        setContentView(binding.getRoot());

        enableHomeUp();

        initialize();
    }

    @Override
    public void openPaymentUrl(String url) {
        // WebView sends these extra headers only with this initial request, not with later
        // navigations inside the page.
        final HashMap<String, String> headers = new HashMap<>();

        App.getInstance()
                .userComponent()
                .apiRequestParams()
                .addHeaders(headers);

        binding.webView.loadUrl(url, headers);
    }

    @Override
    public void showPaymentMethod(PaymentMethod paymentMethod) {
        final Intent data = new Intent();
        // The caller reads the added payment method under the "data" key.
        data.putExtra("data", paymentMethod);

        setResult(Activity.RESULT_OK, data);

        finish();
    }

    @Override
    public void showError(BackendError error) {
        hideLoading();
        // No result is set before finish, so the caller receives the default RESULT_CANCELED.
        BackendErrorDialog.showWithListener(this, error, (dialog, which) -> finish());
    }

    // Exposed to the page's JavaScript as "app"; receives the result as JSON.
    public class WireCardJsBridge {
        public WireCardJsBridge() {
        }

        private void onErrorDialogClosed(DialogInterface dialog, int which) {
            finish();
        }

        // The page's script calls this on the web view's own thread, so the result is handled on
        // the main thread.
        @JavascriptInterface
        public void submitWirecardResult(String data) {
            runOnUiThread(() -> {
                try {
                    JSONObject json = new JSONObject(data);

                    // optBoolean yields false when "success" is absent, so such a payload counts
                    // as a failure; optString yields an empty message.
                    final boolean success = json.optBoolean("success");
                    final String message = json.optString("message");

                    if (success) {
                        presenter.checkPaymentStatus();
                    } else {
                        AlertDialogs.buildDialog(WireCardActivity.this, getString(StringResources.paymentErrorTitle),
                                message, clickListener);
                    }
                } catch (JSONException e) {
                    // A payload that is not JSON gets the generic message; closing either error
                    // dialog finishes the activity through clickListener.
                    AlertDialogs.showNotCancelable(WireCardActivity.this, getString(StringResources.paymentErrorTitle),
                            getString(StringResources.genericErrorMessage), clickListener);
                }
            });
        }

        /**
         * Field initializers run when the bridge is constructed, before any script call, so this
         * is set by the time the callback uses it.
         */
        private final DialogInterface.OnClickListener clickListener = this::onErrorDialogClosed;
    }
}
