/*
 * Reads or removes an account token kept in WebView local storage by loading a bundled HTML page
 * in an off-screen WebView and injecting JavaScript once the page has loaded. The mode flag set by
 * the two public actions decides which script runs. The script reports back through a JavaScript
 * interface, whose callbacks post their results to the handler so the view is notified on that
 * handler's thread. A token found this way is saved to request storage before the view hears of
 * it.
 */
package eu.syrelio.features.login.localstorage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import eu.syrelio.storage.RequestStorage;

public class LocalStoragePresenter
        implements
        LocalStorageContract.Presenter {

    public static final String WEBPAGE_READ_STORAGE = "file:///android_asset/www/index.html";
    private LocalStorageContract.View mViews;
    private WebView mWebView;
    /**
     * True for removal and false for reading. It is set just before each page load and read in
     * onPageFinished, so the latest call decides which script runs.
     */
    private boolean mRemoveMode;
    private Handler mHandler;
    private RequestStorage mStoragePreferences;
    private String mMbAccountToMigrate;
    private String mCurrentMbAccount;

    public LocalStoragePresenter(final LocalStorageContract.View view,
                                 final Context context,
                                 final Handler handler,
                                 final RequestStorage storagePreferences) {
        this.mViews = view;
        this.mHandler = handler;
        this.mStoragePreferences = storagePreferences;
        this.initWebview(context);
    }

    public void checkLocalStorageAccount() {
        mRemoveMode = false;
        mWebView.loadUrl(WEBPAGE_READ_STORAGE);
    }

    public void removeMbAccountFromLocalStorage() {
        mRemoveMode = true;
        mWebView.loadUrl(WEBPAGE_READ_STORAGE);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebview(final Context context) {
        this.mWebView = new WebView(context);
        this.mWebView.setWebViewClient(this.mWebViewClient);
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        // DOM storage must be on for window.localStorage to be available to the injected scripts.
        this.mWebView.getSettings().setDomStorageEnabled(true);
        this.mWebView.getSettings().setDatabaseEnabled(true);
        this.mWebView.addJavascriptInterface(
                new LocalStorageJavaScriptInterface(), "MyLocalStorage");

        // Below KitKat, the database path is set explicitly to the app's databases directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.mWebView.getSettings().setDatabasePath("/data/data/" + this.mWebView.getContext().getPackageName() + "/databases/");
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(final WebView view, final String url) {
            final String javaScript = mRemoveMode
                    // removes the stored mbAccount from local storage
                    ? "javascript:(function () {window.localStorage.removeItem('MBACCOUNT');window.MyLocalStorage.onMbAccountDeleted();}) ()"
                    // tries to read the mbAccount from local storage
                    : "javascript:(function () {var name = window.localStorage['MBACCOUNT']; window.MyLocalStorage.onMbAccountRead(name);}) ()";
            // Loading a javascript: URL runs the script in the page that just finished, and the
            // script calls back into the interface registered as MyLocalStorage.
            mWebView.loadUrl(javaScript);
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            // A load error is reported as no account found in either mode.
            mViews.onAccountNotFound();
        }
    };

    private class LocalStorageJavaScriptInterface {
        @JavascriptInterface
        public void onMbAccountRead(@Nullable final String mbAccountFromLocalStorage) {
            // An empty value or the text "undefined" is treated as no account and clears the
            // pending token.
            if (TextUtils.isEmpty(mbAccountFromLocalStorage) || "undefined".equalsIgnoreCase(mbAccountFromLocalStorage)) {
                LocalStoragePresenter.this.mMbAccountToMigrate = null;
            } else {
                mMbAccountToMigrate = mbAccountFromLocalStorage;
            }

            // JavaScript interface methods are called off the UI thread, so the storage and view
            // work is posted to the handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(mMbAccountToMigrate)) {
                        mViews.onAccountNotFound();
                    } else {
                        mStoragePreferences.saveMbToken(mMbAccountToMigrate);
                        mViews.onAccountFound(mbAccountFromLocalStorage);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onMbAccountDeleted() {
            // Once the script has removed the key, the view is told of a migration reset.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mViews.onMigrationReset();
                }
            });
        }
    }
}
