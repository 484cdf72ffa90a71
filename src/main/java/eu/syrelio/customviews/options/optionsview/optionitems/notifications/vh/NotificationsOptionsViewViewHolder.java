/*
 * Holds the views of one notification-option row so that a recycler adapter can reuse them: the
 * clickable container, the icon, the title, the text of the selected item and the reset button.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.notifications.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class NotificationsOptionsViewViewHolder extends RecyclerView.ViewHolder {

  public final LinearLayout vgLayout;
  public final TaxiImageView ivIcon;
  public final TextView tvTitle;
  public final TextView tvSelectedItem;
  public final ImageButton btResetNotification;

  /**
   * Each lookup expects the id in the inflated row layout. NotificationsOptionViewHolder sets the
   * listeners and the visibility of these views on every bind.
   */
  public NotificationsOptionsViewViewHolder(View itemView) {
    super(itemView);

    vgLayout = (LinearLayout) itemView.findViewById(R.id.vgLayout);
    ivIcon = (TaxiImageView) itemView.findViewById(R.id.ivIcon);
    tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
    tvSelectedItem = (TextView) itemView.findViewById(R.id.tvSelectedItem);
    btResetNotification = (ImageButton) itemView.findViewById(R.id.btResetNotification);
  }
}
