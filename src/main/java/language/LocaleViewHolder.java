/*
 * Row holder that keeps the inflated text binding, so adapters set the label and click listener
 * through it.
 */
package language;

import app.binding.TextBinding;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleViewHolder extends RecyclerView.ViewHolder {

  private final TextBinding binding;

  public LocaleViewHolder(TextBinding binding) {
    super(binding.getRoot());
    Intrinsics.checkNotNullParameter(binding, "binding");
    this.binding = binding;
  }

  public final TextBinding getBinding() {
    return binding;
  }
}
