/*
 * Binds a search screen rooted at a LinearLayout: a text field, a RecyclerView list, a toolbar and
 * a search icon. bindViews checks the four children in order and throws a NullPointerException
 * naming the first missing id, casting the root only after all are found; inflateViews inflates
 * detached, attaches on request and binds the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.res.IdResources;
import app.res.LayoutResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding implements ViewBinding {

    private final LinearLayout root;
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    /**
     * This is the AppCompat Toolbar, so a platform Toolbar under this id fails the cast.
     */
    public final Toolbar toolbar;
    public final ImageView searchIcon;

    private SearchListBinding(
            LinearLayout root,
            EditText searchInput,
            RecyclerView recyclerView,
            Toolbar toolbar,
            ImageView searchIcon) {
        this.root = root;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.searchIcon = searchIcon;
    }

    public static SearchListBinding bindViews(View root) {
        // id tracks the current lookup; for example, a missing toolbar leaves id at searchToolbar,
        // which the error message then names.
        int id = IdResources.searchInput;


        EditText searchInput = (EditText) ViewBindings.findChildViewById(root, id);
        if (searchInput != null) {

            id = IdResources.searchRecyclerView;

            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {

                id = IdResources.searchToolbar;


                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {

                    id = IdResources.searchIcon;


                    ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(root, id);
                    if (searchIcon != null) {
                        LinearLayout rv = (LinearLayout) root;
                        return new SearchListBinding(rv, searchInput, recyclerView, toolbar, searchIcon);
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With attachToParent true, parent must be non-null; with false, parent only influences the
     * inflated root's layout parameters.
     */
    public static SearchListBinding inflateViews(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(LayoutResources.searchListLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the returned root, not parent, makes getRoot() return the search LinearLayout.
        return bindViews(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
