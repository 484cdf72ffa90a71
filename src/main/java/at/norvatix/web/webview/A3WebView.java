/*
 * Hosts a WebView, an indeterminate progress spinner and a lazily inflated error view in one
 * FrameLayout, and switches their visibility as loading goes on. Nothing loads until setConfig is
 * called: it applies the WebViewConfig's settings, installs a LinkWebViewClient and asks the
 * config's loader to fill the WebView. From then on the client drives the display: a load error
 * calls showError, a finished page calls showWebView, and the error view's retry button reloads
 * the failed URL. canGoBack and goBack pass back navigation through to the inner WebView.
 */
package at.norvatix.web.webview;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class A3WebView extends FrameLayout {

    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Created on the first error from config.errorLayoutId and reused for later errors; setConfig
     * discards it.
     */
    private View errorView;
    private WebViewConfig config;
    /**
     * URL of the latest failed load; the retry listener reads this field rather than its captured
     * argument, so a reused error view always retries the most recent failure.
     */
    private String retryUrl;

    public A3WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The spinner is added before the WebView; in a FrameLayout later children draw on top, and
     * the error view is appended last when first needed.
     */
    private void initViews(Context context) {
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        LayoutParams progressLp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressLp.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressLp);
        addView(progressBar);

        webView = new WebView(context);
        webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(webView);

    }

    private void showError(final String url) {
        retryUrl = url;
        webView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
        } else {
            // Inflation reads config, which is always set here because errors only arrive through
            // the client that setConfig installs.
            errorView = LayoutInflater.from(getContext()).inflate(config.errorLayoutId, this, false);
            errorView.findViewById(app.resources.ViewIds.retryButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl(retryUrl);
                    // Retry follows setConfig's rule: the spinner shows until onPageFinished swaps
                    // in the WebView, unless progress display is turned off.
                    if (config.showProgress) {
                        showProgress();
                    } else {
                        showWebView();
                    }
                }
            });
            addView(errorView);
        }
    }

    private void showProgress() {
        webView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    private void showWebView() {
        webView.setVisibility(VISIBLE);
        webView.requestFocusFromTouch();
        progressBar.setVisibility(GONE);
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    private void loadConfig(WebViewConfig config) {
        webView.requestFocusFromTouch();

        config.loader.load(webView);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void setConfig(WebViewConfig mConfig) {
        this.config = mConfig;

        // Dropping the old error view makes the next error inflate the new config's errorLayoutId
        // instead of reusing the previous layout.
        if (errorView != null) {
            removeView(this.errorView);
            this.errorView = null;
        }
        webView.getSettings();
        // With showProgress the spinner covers the page until the client's onPageFinished calls
        // showWebView; otherwise the WebView is visible while it loads.
        if (mConfig.showProgress) {
            showProgress();
        } else {
            showWebView();
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(mConfig.javaScriptEnabled);

        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setNeedInitialFocus(false);

        settings.setDisplayZoomControls(false);


        // Installed before loading so the first navigation already passes through the link, error
        // and finish callbacks.
        webView.setWebViewClient(new LinkWebViewClient(mConfig));

        loadConfig(mConfig);

        mConfig.loader.load(webView);
    }

    /**
     * Routes navigation by URL scheme and reports load results to the enclosing view; failedUrl
     * ties an error to the onPageFinished call for the same URL.
     */
    private class LinkWebViewClient extends WebViewClient {

        private final WebViewConfig config;
        private String failedUrl;

        public LinkWebViewClient(WebViewConfig config) {
            this.config = config;
        }

        /**
         * The prefix checks are case-sensitive, so a URL starting with "HTTP:" matches none of
         * them and loads inside the WebView.
         */
        private boolean isHttpUrl(String url) {
            return url.startsWith("http:") || url.startsWith("https:");
        }

        private boolean isMailto(String url) {
            return url.startsWith("mailto:");
        }

        private boolean isTel(String url) {
            return url.startsWith("tel:");
        }

        private Intent createViewIntent(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            return intent;
        }

        public Intent createMailIntent(String receiver, String subject, String body, String addCc) {
            // The receiver becomes the scheme-specific part of a mailto URI, so ACTION_SENDTO
            // targets apps that handle mailto; subject, body and cc travel as extras.
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", receiver, null));
            mailIntent.putExtra(Intent.EXTRA_EMAIL, receiver);
            mailIntent.putExtra(Intent.EXTRA_TEXT, body);
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            mailIntent.putExtra(Intent.EXTRA_CC, addCc);
            return mailIntent;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // the page that failed keeps showing the error view
            if (failedUrl != null && failedUrl.equals(url)) {
                failedUrl = null;
            } else {
                showWebView();
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Recorded before showError so the matching onPageFinished can recognise this URL.
            failedUrl = failingUrl;
            showError(failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself; false lets it
            // continue.
            if (isHttpUrl(url)) {
                // only load outside of our webview when enabled
                // otherwise continue loading in the webview
                if (config.openLinksExternally) {
                    Intent intent = createViewIntent(url);
                    // Each hand-off wraps its intent in a chooser with an empty title.
                    view.getContext().startActivity(Intent.createChooser(intent, ""));
                    return true;
                } else {
                    return false;
                }
            } else if (isTel(url)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                view.getContext().startActivity(Intent.createChooser(intent, ""));
                return true;
            } else if (isMailto(url)) {
                // MailTo.parse splits the URL into to, subject, body and cc, which become the mail
                // intent's data and extras.
                MailTo mailTo = MailTo.parse(url);
                Intent intent = createMailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
                view.getContext().startActivity(Intent.createChooser(intent, ""));
                return true;
            }

            // Any other scheme is left to the WebView.
            return false;
        }
    }

}
