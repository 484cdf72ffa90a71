/*
 * Binds a layout whose root view is itself a RecyclerView, so getRoot and recyclerView refer to
 * the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding2 implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerBinding2(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding2 bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException naming the argument. No child lookup is done,
    // so there is no missing-view path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the recycler
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new RecyclerBinding2((RecyclerView) rootView, recyclerView);
  }
}
