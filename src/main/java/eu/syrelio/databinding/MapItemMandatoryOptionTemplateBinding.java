/*
 * Binds map_item_mandatory_option_template: a FrameLayout root with a card, a title, a container
 * for the option's own content and a continue button. inflate builds the tree and passes its root
 * to bind, which finds the four views in that order and builds the binding once all are present.
 * The first absent view ends bind with a NullPointerException naming its ID.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * Binding for map_item_mandatory_option_template: the sheet of one mandatory order option: its title, the option's own content and the continue button.
 */
public final class MapItemMandatoryOptionTemplateBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout card;

    @NonNull
    public final TextView titleView;

    /**
     * Looked up under R.id.option_content, not an ID matching the field name, so renaming that ID
     * in the layout must be matched in bind.
     */
    @NonNull
    public final FrameLayout optionLayout;

    @NonNull
    public final Button actionContinue;

    private MapItemMandatoryOptionTemplateBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout card, @NonNull TextView titleView, @NonNull FrameLayout optionLayout, @NonNull Button actionContinue) {
        this.rootView = rootView;
        this.card = card;
        this.titleView = titleView;
        this.optionLayout = optionLayout;
        this.actionContinue = actionContinue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapItemMandatoryOptionTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater; the flag decides, and true requires a non-null parent.
        View root = inflater.inflate(R.layout.map_item_mandatory_option_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapItemMandatoryOptionTemplateBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup leaves id at the failed ID and jumps past the constructor, e.g. a
        // missing titleView is reported even if the later views exist.
        missingId: {
            id = R.id.card;
            LinearLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // A missing container is reported as option_content, the layout ID, not as
            // optionLayout.
            id = R.id.option_content;
            FrameLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout == null) {
                break missingId;
            }

            id = R.id.actionContinue;
            Button actionContinue = ViewBindings.findChildViewById(rootView, id);
            if (actionContinue == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root and runs only after all four views were found.
            return new MapItemMandatoryOptionTemplateBinding((FrameLayout) rootView, card, titleView, optionLayout, actionContinue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
