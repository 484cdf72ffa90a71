/*
 * Ties a FrameLayout root to five child views looked up by id: two buttons, an icon, a content
 * layout and a message text. The constructor is private, so bind is the only way to build an
 * instance. bind checks each child in a fixed order and either returns a fully filled binding or
 * throws. No inflate method is offered here, so callers must pass a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

public final class ActionPanelBinding implements ViewBinding {
    public final Button firstButton;

    public final LinearLayout contentLayout;

    public final ImageView iconView;

    public final TextView messageView;

    public final Button secondButton;

    private final FrameLayout rootView;

    private ActionPanelBinding(FrameLayout rootView, Button firstButton, Button secondButton, ImageView iconView, LinearLayout contentLayout, TextView messageView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.messageView = messageView;
    }

    /**
     * Each lookup stores its id in id before searching, so when a search returns null the throw
     * below names that view. For example, if the icon is missing, id still holds panelIcon and the
     * content layout and message are never searched.
     */
    public static ActionPanelBinding bind(View view) {
        int id = IdResources.panelFirstButton;
        Button firstButton = (Button) ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = IdResources.panelSecondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = IdResources.panelIcon;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (iconView != null) {
                    id = IdResources.panelContent;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = IdResources.panelMessage;
                        TextView messageView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (messageView != null)
                            return new ActionPanelBinding((FrameLayout) view, firstButton, secondButton, iconView, contentLayout, messageView);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the failing id into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
