/*
 * Holds the inflated LabelPairBinding for one row. It hands the binding's root view to
 * RecyclerView and exposes the binding so the adapter can fill it.
 */
package app.stationselect;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LabelPairBinding;

public final class StationViewHolder extends RecyclerView.ViewHolder {

  private final LabelPairBinding binding;

  public StationViewHolder(final LabelPairBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public final LabelPairBinding getBinding() {
    return this.binding;
  }
}
