/*
 * Binds the error row of the calling-code list, whose LinearLayout root must hold a Button with id
 * button. inflate creates the row detached, attaches it on request and calls bind. bind throws
 * through missing if the button is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

public final class ItemCallingCodesErrorBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button button;

    private ItemCallingCodesErrorBinding(LinearLayout rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCallingCodesErrorBinding bind(View rootView) {
        int id;
        id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw missing(rootView, id);
        }
        return new ItemCallingCodesErrorBinding((LinearLayout) rootView, button);
    }

    public static ItemCallingCodesErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here; attaching happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_calling_codes_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the exception for the caller to throw; getResourceName puts the id's name in the
     * message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
