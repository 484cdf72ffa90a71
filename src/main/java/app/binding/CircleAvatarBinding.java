/*
 * Binds a small avatar layout made of a circular image and two text lines, giving typed access to
 * those three views. inflateInto inflates the layout directly into a caller-supplied container and
 * then binds that container. The container itself becomes the binding's root, rather than a new
 * view of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import eu.syrelio.customviews.imageview.CircleTaxiImageView;

import app.res.IdResources;
import app.res.LayoutResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CircleAvatarBinding implements ViewBinding {

    @NonNull
    public final CircleTaxiImageView avatarView;

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Looks up the title, the avatar and the subtitle, in that order. The first one missing is the
     * one named in the exception.
     */
    @NonNull
    public static CircleAvatarBinding bind(@NonNull View rootView) {
        int reID;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, IdResources.avatarTitleText);
        if (textView != null) {
            CircleTaxiImageView circleTaxiImageView = (CircleTaxiImageView) ViewBindings.findChildViewById(rootView, IdResources.avatarView);
            if (circleTaxiImageView != null) {
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, IdResources.avatarSubtitleText);
                if (textView2 != null) {
                    // The root is stored as a plain View with no cast, so any view that contains
                    // the three children is accepted.
                    return new CircleAvatarBinding(rootView, textView, circleTaxiImageView, textView2);
                }
                reID = IdResources.avatarSubtitleText;
            } else {
                reID = IdResources.avatarView;
            }
        } else {
            reID = IdResources.avatarTitleText;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(reID)));
    }

    @NonNull
    public static CircleAvatarBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup targetContainer) {
        // Checks the parent explicitly despite the @NonNull annotation, so a null parent fails
        // with a NullPointerException whose message is "parent".
        if (targetContainer == null) {
            throw new NullPointerException("parent");
        }
        // The layout's views are added straight into the parent, which serves as the root.
        inflater.inflate(LayoutResources.circleAvatar, targetContainer);
        // Binding the container instead of a returned view means the lookups search all of the
        // container's children. If the container holds several views with the same ID, the first
        // match found is the one used.
        return bind(targetContainer);
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Takes the title first, then the avatar and the subtitle, matching the order used in bind.
     */
    private CircleAvatarBinding(
            @NonNull View rootView, @NonNull TextView textViewView,
            @NonNull CircleTaxiImageView circleTaxiImageViewView,
            @NonNull TextView textViewView1) {
        this.rootView = rootView;
        this.titleText = textViewView;
        this.avatarView = circleTaxiImageViewView;
        this.subtitleText = textViewView1;
    }
}
