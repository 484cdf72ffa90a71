/*
 * Binds a LinearLayout screen made of an action button, a header text, a RecyclerView list and an
 * appcompat Toolbar. inflate builds the layout from LayoutResources.listToolbar and hands the new
 * root to bind. bind resolves the four children in order and either constructs the binding or
 * throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class ListToolbarBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button actionButton;
    public final TextView headerText;
    public final RecyclerView listView;
    public final Toolbar toolbar;

    private ListToolbarBinding(
            LinearLayout rootView,
            Button actionButton, TextView headerText, RecyclerView listView, Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.headerText = headerText;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListToolbarBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves this block and is reported below.
        missingId: {
            id = IdResources.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = IdResources.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) break missingId;
            id = IdResources.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) break missingId;
            id = IdResources.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            return new ListToolbarBinding((LinearLayout) rootView,
                    actionButton, headerText, listView, toolbar
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params while the root stays
        // detached until the explicit addView below.
        View root = inflater.inflate(LayoutResources.listToolbar, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it;
        // with false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root itself, so getRoot returns that new LinearLayout rather
        // than parent.
        return bind(root);
    }

}
