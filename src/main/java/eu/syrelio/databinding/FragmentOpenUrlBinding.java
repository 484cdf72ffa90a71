/*
 * Binds the URL page layout: a FrameLayout root with a WebView, a progress bar, an error layout
 * and a button. inflate creates the tree, and bind collects the four views by ID and throws if any
 * of them is missing.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * View binding of layout fragment_open_url (the page of a payment action).
 */
public final class FragmentOpenUrlBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final Button button;

    public final LinearLayout error;

    public final ProgressBar progress;

    public final WebView webView;

    private FragmentOpenUrlBinding(FrameLayout rootView, Button button, LinearLayout error, ProgressBar progress, WebView webView) {
        this.rootView = rootView;
        this.button = button;
        this.error = error;
        this.progress = progress;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentOpenUrlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies layout params; when attachToParent is true
        // the root is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_open_url, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOpenUrlBinding bind(View rootView) {
        int id;
        // Lookups run button, error, progress, webView; the first null leaves the block with id
        // still set to that view's ID.
        missingId:
        {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = R.id.error;
            LinearLayout error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) break missingId;
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) break missingId;
            // The root must be a FrameLayout, and all four views are non-null at this point.
            return new FragmentOpenUrlBinding((FrameLayout) rootView, button, error, progress, webView);
        }
        // getResourceName gives the readable ID name, which the message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
