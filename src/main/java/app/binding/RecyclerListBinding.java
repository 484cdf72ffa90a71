/*
 * Binds a FrameLayout root to a RecyclerView and a message TextView. bind checks the list first
 * and the message second, throwing a NullPointerException naming whichever id is missing; inflate
 * creates the layout and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class RecyclerListBinding implements ViewBinding {
    public final TextView messageView;

    public final RecyclerView recyclerView;

    private final FrameLayout rootView;

    private RecyclerListBinding(FrameLayout rootView, RecyclerView recyclerView, TextView messageView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
    }

    /**
     * Both children are required: a layout that has the list but no message still fails, with id
     * then holding listMessage.
     */
    public static RecyclerListBinding bind(View view) {
        int id = IdResources.listRecycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = IdResources.listMessage;
            TextView messageView = (TextView) ViewBindings.findChildViewById(view, id);
            if (messageView != null) {
                return new RecyclerListBinding((FrameLayout) view, recyclerView, messageView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the view the parent's layout parameters
        // without attaching it. addView below does the attaching, so a null parent with
        // attachToParent true throws there.
        View view = inflater.inflate(LayoutResources.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
