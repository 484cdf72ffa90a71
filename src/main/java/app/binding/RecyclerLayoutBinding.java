package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

/**
 * Wraps an already inflated FrameLayout-rooted layout with eight required children: two buttons in
 * a button bar, a help button, an image, two text rows and a RecyclerView. bind is the only way to
 * build it and resolves the children by ID in a fixed order. It either returns a binding holding
 * every child or throws a NullPointerException naming the first ID that had no view.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView row1;

  @NonNull
  public final TextView row2;

  @NonNull
  public final RecyclerView selectionRecyclerView;

  private RecyclerLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull LinearLayout buttonBar, @NonNull ImageButton helpButton,
      @NonNull ImageView imageView, @NonNull TextView row1, @NonNull TextView row2,
      @NonNull RecyclerView selectionRecyclerView) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonBar = buttonBar;
    this.helpButton = helpButton;
    this.imageView = imageView;
    this.row1 = row1;
    this.row2 = row2;
    this.selectionRecyclerView = selectionRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the eight lookups, so on a break it holds exactly the ID
    // that returned null.
    int id;
    missingId: {
      // Order is primary button, secondary button, button bar, help button, image, first row,
      // second row, selection recycler. If the image is missing, the error names IdResources.image
      // and the two rows and the recycler are never searched.
      id = IdResources.primaryButton;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = IdResources.secondaryButton;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // The button bar is looked up as its own child even though the two buttons were already
      // found, so all three must be present.
      id = IdResources.buttonBar;
      LinearLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = IdResources.helpButton;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = IdResources.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdResources.firstRow;
      TextView row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = IdResources.secondRow;
      TextView row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      // The RecyclerView is resolved last; a layout missing only the recycler fails after all
      // seven other lookups succeed.
      id = IdResources.selectionRecycler;
      RecyclerView selectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectionRecyclerView == null) {
        break missingId;
      }

      // Reached only with all eight views found; the FrameLayout cast throws ClassCastException
      // for any other root type.
      return new RecyclerLayoutBinding((FrameLayout) rootView, button1, button2, buttonBar,
          helpButton, imageView, row1, row2, selectionRecyclerView);
    }
    // The resource name, not the number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
