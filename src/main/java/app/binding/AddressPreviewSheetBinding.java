/*
 * Wraps an inflated address preview sheet so callers reach its twenty child views through typed
 * final fields instead of repeated ID lookups. The static bind method is the only way to build an
 * instance: it looks up each child by ID under the given root, one after another, and passes the
 * results to the private constructor. If any lookup fails, it stops at that point and throws a
 * NullPointerException naming the resource. The instance holds no other state. Every field is
 * assigned exactly once, so the references stay fixed for as long as the binding lives.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.IdResources;

import eu.syrelio.customviews.Divider;
import eu.syrelio.features.maps.order.AddressPreviewView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the sheet's root through getRoot(), while the
 * sheet-specific code uses the public fields.
 */
public final class AddressPreviewSheetBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AddressPreviewView addressPreview;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final Divider firstDivider;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final LinearLayout infoDetail;

    @NonNull
    public final TextView infoSubtitle;

    @NonNull
    public final TextView infoTitle;

    @NonNull
    public final TextView infoValue;

    @NonNull
    public final TextView infoExtraText;

    @NonNull
    public final TextView priceText;

    /**
     * The root is kept private and exposed only through getRoot(), so callers get the sheet's top-level
     * LinearLayout without being able to reassign it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Divider secondDivider;

    @NonNull
    public final ImageView secondImage;

    /**
     * A second AddressPreviewView, separate from addressPreview. It is resolved through its own
     * secondAddressPreview ID, so each of the two fields points to a different view.
     */
    @NonNull
    public final AddressPreviewView secondAddressPreview;

    /**
     * Filled from the view whose ID is IdResources.iconImage, not from a thirdImage ID. Renaming
     * or removing that ID in the layout changes what this field binds to, or makes bind fail.
     */
    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Returns the same view that was passed to bind, already cast to LinearLayout there.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Runs the lookups as a nested chain. Each lookup happens only after the previous one returned
     * non-null, so the first missing view in check order ends the chain.
     */
    @NonNull
    public static AddressPreviewSheetBinding bind(@NonNull View rootView) {
        // Stays unassigned on the success path. Each else branch sets it to the ID of the lookup
        // that failed, and the throw at the end reads it.
        int reID;
        // Every lookup searches under rootView, not under contentLayout, so a child may sit
        // anywhere in the root's hierarchy, not only inside the constraint layout.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, IdResources.contentLayout);
        if (constraintLayout != null) {
            AddressPreviewView addressPreviewView = (AddressPreviewView) ViewBindings.findChildViewById(rootView, IdResources.addressPreview);
            if (addressPreviewView != null) {
                ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, IdResources.firstImage);
                if (firstImage != null) {
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, IdResources.secondImage);
                    if (secondImage != null) {
                        // This lookup uses the iconImage ID, and its result becomes the thirdImage
                        // field.
                        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, IdResources.iconImage);
                        if (thirdImage != null) {
                            Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, IdResources.topBarrier);
                            if (topBarrier != null) {
                                Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, IdResources.bottomBarrier);
                                if (bottomBarrier != null) {
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, IdResources.titleText);
                                    if (titleText != null) {
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, IdResources.subtitleText);
                                        if (subtitleText != null) {
                                            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, IdResources.detailText);
                                            if (detailText != null) {
                                                TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, IdResources.priceText);
                                                if (priceText != null) {
                                                    Divider divider = (Divider) ViewBindings.findChildViewById(rootView, IdResources.firstDivider);
                                                    if (divider != null) {
                                                        Divider divider2 = (Divider) ViewBindings.findChildViewById(rootView, IdResources.secondDivider);
                                                        if (divider2 != null) {
                                                            AddressPreviewView addressPreviewView2 = (AddressPreviewView) ViewBindings.findChildViewById(rootView, IdResources.secondAddressPreview);
                                                            if (addressPreviewView2 != null) {
                                                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, IdResources.arrowImage);
                                                                if (imageView != null) {
                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, IdResources.infoDetail);
                                                                    if (linearLayout != null) {
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, IdResources.infoTitle);
                                                                        if (textView != null) {
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, IdResources.infoSubtitle);
                                                                            if (textView2 != null) {
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, IdResources.infoValue);
                                                                                if (textView3 != null) {
                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, IdResources.infoExtraText);
                                                                                    if (textView4 != null) {
                                                                                        // The root is cast to LinearLayout only here, after
                                                                                        // all twenty lookups have succeeded. A root of
                                                                                        // another type therefore fails with
                                                                                        // ClassCastException, and only when no child is
                                                                                        // missing. The arguments follow the constructor's
                                                                                        // parameter order, not the order in which the fields
                                                                                        // are declared.
                                                                                        return new AddressPreviewSheetBinding((LinearLayout) rootView, constraintLayout, addressPreviewView, firstImage, secondImage, thirdImage, topBarrier, bottomBarrier, titleText, subtitleText, detailText, priceText, divider, divider2, addressPreviewView2, imageView, linearLayout, textView, textView2, textView3, textView4);
                                                                                    }
                                                                                    // Reached when all nineteen earlier lookups
                                                                                    // succeeded and only infoExtraText was not found.
                                                                                    reID = IdResources.infoExtraText;
                                                                                } else {
                                                                                    reID = IdResources.infoValue;
                                                                                }
                                                                            } else {
                                                                                reID = IdResources.infoSubtitle;
                                                                            }
                                                                        } else {
                                                                            reID = IdResources.infoTitle;
                                                                        }
                                                                    } else {
                                                                        reID = IdResources.infoDetail;
                                                                    }
                                                                } else {
                                                                    reID = IdResources.arrowImage;
                                                                }
                                                            } else {
                                                                reID = IdResources.secondAddressPreview;
                                                            }
                                                        } else {
                                                            reID = IdResources.secondDivider;
                                                        }
                                                    } else {
                                                        reID = IdResources.firstDivider;
                                                    }
                                                } else {
                                                    reID = IdResources.priceText;
                                                }
                                            } else {
                                                reID = IdResources.detailText;
                                            }
                                        } else {
                                            reID = IdResources.subtitleText;
                                        }
                                    } else {
                                        reID = IdResources.titleText;
                                    }
                                } else {
                                    reID = IdResources.bottomBarrier;
                                }
                            } else {
                                reID = IdResources.topBarrier;
                            }
                        } else {
                            // When thirdImage cannot be found, the error names iconImage, because
                            // that is the ID the lookup used.
                            reID = IdResources.iconImage;
                        }
                    } else {
                        reID = IdResources.secondImage;
                    }
                } else {
                    reID = IdResources.firstImage;
                }
            } else {
                reID = IdResources.addressPreview;
            }
        } else {
            // The outermost branch: contentLayout is checked first, so a root missing every child
            // reports only contentLayout.
            reID = IdResources.contentLayout;
        }
        // Only one missing view is reported per call. For example, if both priceText and
        // arrowImage are absent, priceText is named because it is checked first. getResourceName
        // gives the full name in the form package:type/entry, and it throws
        // Resources.NotFoundException if the ID is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(reID)));
    }

    /**
     * Private, so instances come only from bind. The parameter names differ from some field names,
     * for example titleTextView and arrowImageView; the assignments below map each one by
     * position.
     */
    private AddressPreviewSheetBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull AddressPreviewView addressPreview,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull ImageView thirdImage,
            @NonNull Barrier topBarrier, @NonNull Barrier bottomBarrier,
            @NonNull TextView titleTextView, @NonNull TextView subtitleTextView,
            @NonNull TextView detailTextView,
            @NonNull TextView priceTextView, @NonNull Divider firstDivider,
            @NonNull Divider secondDivider,
            @NonNull AddressPreviewView secondAddressPreview,
            @NonNull ImageView arrowImageView,
            @NonNull LinearLayout infoDetail, @NonNull TextView infoTitle,
            @NonNull TextView infoSubtitle,
            @NonNull TextView infoValue,
            @NonNull TextView infoExtraText) {
        // Keeps the root apart from the public fields, so it can only be reached through
        // getRoot().
        this.rootView = rootView;
        this.contentLayout = constraintLayout;
        this.addressPreview = addressPreview;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.titleText = titleTextView;
        this.subtitleText = subtitleTextView;
        this.detailText = detailTextView;
        this.priceText = priceTextView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.secondAddressPreview = secondAddressPreview;
        this.arrowImage = arrowImageView;
        this.infoDetail = infoDetail;
        this.infoTitle = infoTitle;
        this.infoSubtitle = infoSubtitle;
        this.infoValue = infoValue;
        this.infoExtraText = infoExtraText;
    }
}
