/*
 * Shows a URL in a WebView with a progress bar. The URL travels in the fragment arguments and is
 * read into a field when the view is inflated. Once the view exists, the client is attached,
 * JavaScript is enabled and the page is loaded. The client hides the progress bar when the page
 * finishes or a request fails, but only while the fragment still has a view.
 */
package eu.syrelio.features.dataprivacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.binding.WebViewBinding;

import eu.syrelio.utils.viewbinding.FragmentViewBindingHolder;

public class UrlLoadingFragment extends Fragment {

    private final FragmentViewBindingHolder<WebViewBinding> bindingHolder = FragmentViewBindingHolder.create(WebViewBinding::inflate, this);
    private String url = null;
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Page callbacks can arrive after the fragment's view is gone, so the binding is
            // touched only while a view exists.
            if (getView() == null) {
                return;
            }
            bindingHolder.requireBinding().progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This callback fires for any failed resource request, not just the main page, so one
            // failing image or frame also hides the bar.
            super.onReceivedError(view, request, error);
            if (getView() == null) {
                return;
            }
            bindingHolder.requireBinding().progressBar.setVisibility(View.GONE);
        }
    };

    public static UrlLoadingFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        UrlLoadingFragment fragment = new UrlLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Relies on the arguments bundle set by newInstance; a fragment built another way has no
     * arguments to read.
     */
    private void loadUrlArgument() {
        url = getArguments().getString("url");
    }

    /**
     * Must run after onCreateView, which both inflates the binding and fills url. The client is
     * set before loadUrl so the first page's callbacks already reach it.
     */
    private void setupWebView() {
        bindingHolder.requireBinding().webView.setWebViewClient(webViewClient);
        bindingHolder.requireBinding().webView.getSettings().setJavaScriptEnabled(true);
        bindingHolder.requireBinding().webView.loadUrl(url);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final WebViewBinding binding = bindingHolder.inflate(inflater, container);
        loadUrlArgument();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWebView();
    }
}
