/*
 * Inflates or wraps a layout whose LinearLayout root contains a RecyclerView, and exposes that
 * list view. inflate builds the tree, may attach it to a parent and then calls bind, which finds
 * the RecyclerView by id or throws a NullPointerException that names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

public final class RecyclerListBinding2 implements ViewBinding {

   private final LinearLayout rootLayout;
   public final RecyclerView recyclerView;

   private RecyclerListBinding2(LinearLayout rootLayout, RecyclerView recyclerView) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
   }

   @Override
   public LinearLayout getRoot() {
      return rootLayout;
   }

   /**
    * Inflates without attaching so the parent's layout params still apply, then adds to parent
    * only when attachToParent is true. parent must then be non-null.
    */
   public static RecyclerListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View rootView = inflater.inflate(LayoutResources.recyclerList2, parent, false);

      if (attachToParent) {
         parent.addView(rootView);
      }

      return RecyclerListBinding2.bind(rootView);
   }

   public static RecyclerListBinding2 bind(View view) {
      int recyclerId = IdResources.recyclerView;

      // Only descendants of view are searched, so the RecyclerView cannot be the root itself.
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view,  recyclerId);

      if (recyclerView != null) {
         // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
         return new RecyclerListBinding2((LinearLayout)view, recyclerView);
      } else {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(recyclerId)));
      }
   }
}
