/*
 * Gives typed access to a view tree holding an ImageView with ID Ids.image. The inflate method
 * adds a layout to a required parent and passes that parent to bind. The bind method looks up the
 * image view and fails if it is absent.
 */
package databinding;

import app.res.Ids;
import res.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageBinding implements ViewBinding {

    private final View rootView;

    public final ImageView imageView;

    private ItemImageBinding(View rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemImageBinding bind(View rootView) {
        int id;
        missingId:
        {
            ImageView imageView = ViewBindings.findChildViewById(rootView, Ids.image);
            if (imageView != null) {
                return new ItemImageBinding(rootView, imageView);
            }
            id = Ids.image;
        }
        // Reached only when the lookup returned null. The resource name makes the exception say
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) throw new NullPointerException("parent");
        // The layout is attached to parent, so parent itself becomes the binding's root.
        inflater.inflate(eu.syrelio.R.layout.processing_car, parent);
        return bind(parent);
    }
}
