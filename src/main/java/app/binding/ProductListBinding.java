/*
 * Binds a layout holding a ProductLayout and a HorizontalScrollView, found by ID among the
 * children of the view given to bind. inflateInto inflates the layout straight into a required
 * parent and binds against that parent, so the binding's root is the parent rather than a view
 * from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import app.res.IdResources;
import app.res.LayoutResources;

import eu.syrelio.features.maps.order.product.ProductLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductListBinding implements ViewBinding {
    /**
     * Any View is accepted here; bind never casts the root.
     */
    private final View rootView;
    public final ProductLayout productsList;
    public final HorizontalScrollView scrollView;

    private ProductListBinding(View view, ProductLayout productLayout2, HorizontalScrollView horizontalScrollView) {
        this.rootView = view;
        this.productsList = productLayout2;
        this.scrollView = horizontalScrollView;
    }

    public static ProductListBinding bind(View view) {
        int i;
        // If the product layout is missing, the else branch below sets i to its ID for the
        // message.
        View findChildViewById2 = ViewBindings.findChildViewById(view, IdResources.productLayoutId);
        if (findChildViewById2 != null) {
            ProductLayout productLayout2 = (ProductLayout) findChildViewById2;
            i = IdResources.scrollViewId;
            // The local is reused for the second lookup; a null here leaves i at scrollViewId for
            // the throw.
            findChildViewById2 = ViewBindings.findChildViewById(view, i);
            if (findChildViewById2 != null) {
                return new ProductListBinding(view, productLayout2, (HorizontalScrollView) findChildViewById2);
            }
        } else {
            i = IdResources.productLayoutId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProductListBinding inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate attaches the content to viewGroup, so the lookups must run
            // on the parent, and the parent becomes rootView.
            layoutInflater.inflate(LayoutResources.productListLayout, viewGroup);
            return bind(viewGroup);
        }
        // A null parent is rejected up front, since nothing could be attached to it or bound
        // against it.
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
