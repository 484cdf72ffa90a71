/*
 * Holds the container, icon, title and checkbox views of a checkbox option row, each looked up
 * once by id when the holder is built. CheckboxViewHolder extends this class and reads these
 * fields when it binds and when it reacts to taps.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.checkbox.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class CheckboxOptionItemViewViewHolder extends RecyclerView.ViewHolder {

  public final RelativeLayout vgCheckbox;
  public final TaxiImageView ivIcon;
  public final TextView tvTitle;
  public final CheckBox cbCheck;

  /**
   * The casts assume that the inflated layout has views of exactly these types under these ids. A
   * missing id leaves its field null, and a view of another type throws ClassCastException here.
   */
  public CheckboxOptionItemViewViewHolder(View itemView) {
    super(itemView);
    vgCheckbox = (RelativeLayout) itemView.findViewById(R.id.vgCheckbox);
    ivIcon = (TaxiImageView) itemView.findViewById(R.id.ivIcon);
    tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
    cbCheck = (CheckBox) itemView.findViewById(R.id.cbCheck);
  }
}
