/*
 * Holds the container, icon and title views of an app-rating option row so that a RecyclerView
 * adapter can bind the row without searching the view tree again. Each view is found once by id in
 * the constructor and kept in a final field.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.apprating.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class AppRatingOptionViewViewHolder extends RecyclerView.ViewHolder {

  public final LinearLayout vgLayout;
  public final TaxiImageView ivIcon;
  public final TextView tvTitle;

  public AppRatingOptionViewViewHolder(View itemView) {
    super(itemView);
    vgLayout = (LinearLayout) itemView.findViewById(R.id.vgLayout);
    ivIcon = (TaxiImageView) itemView.findViewById(R.id.ivIcon);
    tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
  }
}
