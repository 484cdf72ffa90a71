/*
 * Binds the rating layout: a FrameLayout root with a CardView, an icon, a subtitle, the driver
 * info text, an add-favourite button, a list and two action buttons. inflate builds the tree and
 * passes it to bind, which requires all eight views and stores them in final fields.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import eu.syrelio.R;

/**
 * Binding for fragment_rate_order: the rating card with the driver, the criteria list and its buttons.
 */
public final class FragmentRateOrderBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleView;

    /**
     * A TextView here, unlike the DriverInfoLayout found under the same ID in the active order
     * binding; each binding types the view from its own layout.
     */
    @NonNull
    public final TextView driverInfo;

    @NonNull
    public final Button actionAddFavorite;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button actionButton;

    /**
     * Private, so bind is the only way to get an instance, and it checks every argument for null
     * before calling this.
     */
    private FragmentRateOrderBinding(@NonNull FrameLayout rootView, @NonNull CardView card, @NonNull ImageView iconView, @NonNull TextView subtitleView, @NonNull TextView driverInfo, @NonNull Button actionAddFavorite, @NonNull RecyclerView recyclerView, @NonNull Button secondaryButton, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.card = card;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.driverInfo = driverInfo;
        this.actionAddFavorite = actionAddFavorite;
        this.recyclerView = recyclerView;
        this.secondaryButton = secondaryButton;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRateOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies layout params; when attachToParent is true
        // the root is added below, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_rate_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRateOrderBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the first missing ID; lookups
        // run from card to actionButton in the order below.
        int id;
        missingId: {
            id = R.id.card;
            // The generic lookup casts to CardView, so a view of another class under this ID
            // throws ClassCastException at this assignment rather than being reported as missing.
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.driverInfo;
            TextView driverInfo = ViewBindings.findChildViewById(rootView, id);
            if (driverInfo == null) {
                break missingId;
            }

            id = R.id.actionAddFavorite;
            Button actionAddFavorite = ViewBindings.findChildViewById(rootView, id);
            if (actionAddFavorite == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root must be a FrameLayout, and every argument passed here was checked non-null
            // above.
            return new FragmentRateOrderBinding((FrameLayout) rootView, card, iconView, subtitleView, driverInfo, actionAddFavorite, recyclerView, secondaryButton, actionButton);
        }
        // Reached only through a break; getResourceName turns the numeric ID into the readable
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
