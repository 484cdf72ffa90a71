/*
 * Wraps an already inflated view whose root must be a LinearLayout and exposes its message
 * TextView. There is no inflate method, so callers obtain the view elsewhere and pass it to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final TextView messageText;

    private MessageBinding(LinearLayout rootView, TextView messageText) {
        this.rootLayout = rootView;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static MessageBinding bind(View rootView) {
        int id = IdResources.message_text;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        // If the message_text view is missing, binding ends with a NullPointerException whose text
        // carries the full resource name of the ID.
        if (messageText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new MessageBinding((LinearLayout) rootView, messageText);
    }
}
