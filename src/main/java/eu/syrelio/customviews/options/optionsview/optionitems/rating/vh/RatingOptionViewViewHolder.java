/*
 * Holds a RecyclerView row and looks up its layout, icon and title child views once, at
 * construction, so each later bind reuses them without searching the view tree again.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.rating.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class RatingOptionViewViewHolder extends RecyclerView.ViewHolder {

  public final LinearLayout vgLayout;
  public final TaxiImageView ivIcon;
  public final TextView tvTitle;

  public RatingOptionViewViewHolder(View itemView) {
    super(itemView);
    // findViewById returns null when the inflated row lacks an id, so the layout must define all
    // three ids.
    this.vgLayout = itemView.findViewById(R.id.vgLayout);
    this.ivIcon = itemView.findViewById(R.id.ivIcon);
    this.tvTitle = itemView.findViewById(R.id.tvTitle);
  }

}
