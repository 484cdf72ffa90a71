/*
 * Binds a LinearLayout form holding a Material text input and its layout, a save button, a
 * RecyclerView and a Toolbar. The one-argument inflate delegates to the three-argument form with
 * no parent. That form inflates text_input_list_2 unattached, optionally adds it to the parent and
 * passes the new root to bind. bind resolves the five children in order and throws naming the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.IdResources;
import app.res.LayoutResources;

public final class TextInputListBinding2 implements ViewBinding {
    private final LinearLayout rootView;

    public final Button saveButton;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final RecyclerView itemsList;
    public final Toolbar toolbar;

    private TextInputListBinding2(LinearLayout rootView, Button saveButton,
            TextInputEditText nameInput, TextInputLayout nameLayout,
            RecyclerView itemsList, Toolbar toolbar) {
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.itemsList = itemsList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputListBinding2 bind(@NonNull View rootView) {
        int id;
        // A missing view leaves this block and is reported below.
        missingId: {
            // saveButton is filled from the actionButton id and itemsList from listView, the same
            // ids ListToolbarBinding uses for its action button and list.
            id = IdResources.actionButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) break missingId;
            id = IdResources.nameInput;
            // nameInput and nameLayout are looked up independently by their own ids; the code does
            // not check that the input sits inside the layout.
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) break missingId;
            id = IdResources.nameLayout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) break missingId;
            id = IdResources.listView;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) break missingId;
            id = IdResources.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            return new TextInputListBinding2((LinearLayout) rootView,
                    saveButton, nameInput, nameLayout,
                    itemsList, toolbar
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TextInputListBinding2 inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the inflated root gets no layout params from
        // a parent and is never added, so the caller must place getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputListBinding2 inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(eu.syrelio.R.layout.text_input_list_2, parent, false);
        // attachToParent true requires a non-null parent; the one-argument inflate never takes
        // this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
