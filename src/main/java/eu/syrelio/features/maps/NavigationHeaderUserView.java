package eu.syrelio.features.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.CircleAvatarBinding;
import app.imageload.GlideUtils;
import app.res.DrawableRes;

import eu.syrelio.api.model.user.User;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/**
 * Navigation header view for displaying user information.
 * Shows user avatar, name, and email.
 *
 * @see User
 */
public final class NavigationHeaderUserView extends LinearLayout {

    /**
     * ViewBinding for this composite view.
     */
    private final CircleAvatarBinding binding;

    /**
     * Constructor.
     *
     * @param context the context
     * @param attrs   optional attribute set from XML layout
     */
    public NavigationHeaderUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        // Initialize view binding
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
        // The binding inflates its layout directly into this LinearLayout, so this view is the
        // parent of the avatar, name and email children.
        this.binding = CircleAvatarBinding.inflateInto(layoutInflater, this);

        // Centres the children across the horizontal row.
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Sets the user data to display.
     *
     * @param user user object containing name, email, and picture URL, or null to clear
     */
    public final void setUserData(@Nullable User user) {
        // Set full name (first name + last name)
        TextView textView = this.binding.titleText;
        String[] nameParts = new String[2];
        nameParts[0] = user != null ? user.getFirstName() : null;
        nameParts[1] = user != null ? user.getLastName() : null;

        // Null parts are dropped before joining with a space: first "Ann" and last null gives
        // "Ann", and a null user gives an empty string.
        textView.setText(CollectionsKt.joinToString(
                CollectionsKt.listOfNotNull(nameParts),
                " ", "", "", -1, "...", null));

        // Set email address
        this.binding.subtitleText.setText(user != null ? user.getEmail() : null);

        // Hide email if it's null or empty
        View view = this.binding.subtitleText;
        Intrinsics.checkNotNullExpressionValue(view, "userEmail");
        CharSequence email = user != null ? user.getEmail() : null;
        boolean isEmpty = email == null || email.length() == 0;
        // An empty email takes no layout space instead of leaving a blank row.
        view.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        // Load user's profile picture
        GlideUtils.withContext(getContext())
                .load(user != null ? user.getPictureUrl() : null)
                .placeholder(DrawableRes.placeholder)
                .into(this.binding.avatarView);
    }
}
