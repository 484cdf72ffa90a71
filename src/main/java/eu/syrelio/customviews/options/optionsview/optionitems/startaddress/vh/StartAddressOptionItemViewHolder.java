/*
 * Looks up the start address row's five child views once, at construction: the clickable
 * container, two images, the title and the subtitle. They are exposed as final fields for
 * subclasses to bind.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.startaddress.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class StartAddressOptionItemViewHolder extends RecyclerView.ViewHolder {

  public final LinearLayout vgStartAddress;
  public final ImageView ivCircleStart;
  public final TextView tvStartAddressTitle;
  public final TextView tvStartAddressSubtitle;
  public final ImageView ivStartAddressDots;

  public StartAddressOptionItemViewHolder(View itemView) {
    super(itemView);
    this.vgStartAddress = itemView.findViewById(R.id.vgStartAddress);
    this.ivCircleStart = itemView.findViewById(R.id.ivCircleStart);
    this.tvStartAddressTitle = itemView.findViewById(R.id.tvStartAddressTitle);
    this.tvStartAddressSubtitle = itemView.findViewById(R.id.tvStartAddressSubtitle);
    this.ivStartAddressDots = itemView.findViewById(R.id.ivStartAddressDots);
  }

}
