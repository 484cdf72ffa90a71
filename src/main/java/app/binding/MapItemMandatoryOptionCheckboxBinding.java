/*
 * Binds a row layout whose FrameLayout root contains one CheckBox under IdResources.checkbox, and
 * fails at bind time when the CheckBox is absent.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;

/**
 * Binding for the map_item_mandatory_option_checkbox layout.
 */
public final class MapItemMandatoryOptionCheckboxBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final CheckBox checkbox;

    private MapItemMandatoryOptionCheckboxBinding(FrameLayout rootView, CheckBox checkbox) {
        this.rootView = rootView;
        this.checkbox = checkbox;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is a single lookup: a found checkbox and a FrameLayout root yield the binding, while a
     * null result skips the return and falls through to the exception.
     */
    public static MapItemMandatoryOptionCheckboxBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdResources.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) break missingId;
            return new MapItemMandatoryOptionCheckboxBinding((FrameLayout) rootView, checkbox);
        }
        // Resolves the missing id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
