/*
 * Binds the marker content merge layout: a loading frame, a duration block with minutes and
 * caption texts, an empty-state icon, an address block with title and price texts, and a chevron.
 * inflateInto inflates the merge children into the caller's container and binds that container as
 * the root. bind requires all nine views, checks them in declaration order and throws naming the
 * first absent one. The root stays a plain View, so the host container may be of any type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.IdResources;
import app.res.LayoutResources;
import eu.syrelio.features.maps.order.ContentLoadingFrameLayout;

/**
 * Binding for the destination_marker_content merge layout of DestinationMarkerView.
 */
public final class OrderDetailsBinding2 implements ViewBinding {
    private final View rootView;

    public final ContentLoadingFrameLayout loadingFrame;
    public final LinearLayout duration;
    public final TextView durationMinutes;
    public final TextView captionMinutes;
    public final ImageView iconEmpty;
    public final LinearLayout addressLayout;
    public final TextView title;
    public final TextView priceText;
    public final ImageView chevron;

    private OrderDetailsBinding2(View rootView, ContentLoadingFrameLayout loadingFrame, LinearLayout duration, TextView durationMinutes, TextView captionMinutes, ImageView iconEmpty, LinearLayout addressLayout, TextView title, TextView priceText, ImageView chevron) {
        this.rootView = rootView;
        this.loadingFrame = loadingFrame;
        this.duration = duration;
        this.durationMinutes = durationMinutes;
        this.captionMinutes = captionMinutes;
        this.iconEmpty = iconEmpty;
        this.addressLayout = addressLayout;
        this.title = title;
        this.priceText = priceText;
        this.chevron = chevron;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the merge layout into parent, which becomes the root.
     */
    public static OrderDetailsBinding2 inflateInto(LayoutInflater inflater, ViewGroup parent) {
        // For a merge layout the inflater needs a non-null parent and adds the children straight
        // to it, so the returned binding's root is the caller's own view.
        inflater.inflate(LayoutResources.destinationMarkerContent, parent);
        return bind(parent);
    }

    /**
     * Only looks views up and inflates nothing, so it also suits a container whose children were
     * added beforehand.
     */
    public static OrderDetailsBinding2 bind(View rootView) {
        int id;
        missingId: {
            // id is reassigned before each of the nine lookups; if durationMinutes is absent, the
            // break leaves id at IdResources.durationMinutes, and the later lookups never run.
            id = IdResources.loadingFrame;
            ContentLoadingFrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
            if (loadingFrame == null) break missingId;
            id = IdResources.duration;
            LinearLayout duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) break missingId;
            id = IdResources.durationMinutes;
            TextView durationMinutes = ViewBindings.findChildViewById(rootView, id);
            if (durationMinutes == null) break missingId;
            id = IdResources.captionMinutes;
            TextView captionMinutes = ViewBindings.findChildViewById(rootView, id);
            if (captionMinutes == null) break missingId;
            id = IdResources.iconEmpty;
            ImageView iconEmpty = ViewBindings.findChildViewById(rootView, id);
            if (iconEmpty == null) break missingId;
            id = IdResources.addressLayout;
            LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) break missingId;
            id = IdResources.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = IdResources.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) break missingId;
            id = IdResources.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) break missingId;
            // No cast is needed, because the root is typed as View, so this line cannot fail.
            return new OrderDetailsBinding2(rootView, loadingFrame, duration, durationMinutes, captionMinutes, iconEmpty, addressLayout, title, priceText, chevron);
        }
        // Reached only through a break, never after a successful return; the exception type is
        // NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
