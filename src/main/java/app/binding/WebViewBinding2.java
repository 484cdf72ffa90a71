/*
 * Binds a LinearLayout screen holding a button, an inner LinearLayout container, a progress bar
 * and a WebView. bindViews finds them in order below the root and throws a NullPointerException
 * naming the first missing id; inflateViews inflates the layout detached, adds it to the parent on
 * request and binds the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.res.IdResources;
import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding2 implements ViewBinding {

    private final LinearLayout root;
    public final Button button;
    /**
     * A separate LinearLayout found under webContainer; unlike the container in IconTextBinding2,
     * it is not the root.
     */
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final WebView webView;

    private WebViewBinding2(
            LinearLayout root,
            Button button,
            LinearLayout container,
            ProgressBar progressBar,
            WebView webView) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static WebViewBinding2 bindViews(View root) {
        int id = IdResources.webButton;

        Button button = (Button) ViewBindings.findChildViewById(root, id);
        if (button != null) {

            id = IdResources.webContainer;

            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (container != null) {

                // Looks up the shared progressBar id, the same one OrderLoadingBinding uses, so
                // each layout needs a view with that id for its own binding to succeed.
                id = IdResources.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
                if (progressBar != null) {

                    id = IdResources.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
                    if (webView != null) {
                        // The cast is deferred until all four children are found, and a
                        // non-LinearLayout root then throws ClassCastException.
                        LinearLayout rv = (LinearLayout) root;
                        return new WebViewBinding2(rv, button, container, progressBar, webView);
                    }

                }

            }

        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static WebViewBinding2 inflateViews(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(LayoutResources.webViewLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bindViews(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
