/*
 * Binds a RelativeLayout holding a RecyclerView item list, a LinearLayout footer and a FrameLayout
 * content frame. inflate creates the layout from LayoutResources.recyclerLayout, optionally
 * attaches it to a parent, and passes the new root to bind. bind checks the three ids in order and
 * throws on the first absent one. The root is cast to RelativeLayout only after all children are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class RecyclerLayoutBinding2 implements ViewBinding {
    private final RelativeLayout rootView;

    public final RecyclerView itemList;
    public final LinearLayout footer;
    public final FrameLayout contentFrame;

    private RecyclerLayoutBinding2(
            RelativeLayout rootView,
            RecyclerView itemList, LinearLayout footer, FrameLayout contentFrame) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.footer = footer;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerLayoutBinding2 bind(@NonNull View rootView) {
        int id;
        // A missing view leaves this block and is reported below.
        missingId: {
            // Every lookup stores its id first, so an absent footer leaves id equal to
            // IdResources.footer for the report below.
            id = IdResources.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) break missingId;
            id = IdResources.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) break missingId;
            id = IdResources.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) break missingId;

            return new RecyclerLayoutBinding2((RelativeLayout) rootView,
                    itemList, footer, contentFrame
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after an unattached inflate, so the view passed to bind is
        // always the inflated layout, never parent.
        View root = inflater.inflate(LayoutResources.recyclerLayout, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
