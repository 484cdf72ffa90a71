/*
 * Binds a rating option into a row by showing its title and icon, and on tap logs a tracking event
 * and opens the order rating screen for the bound option and the current order's id. The order id
 * is read once from the shared order data at construction. The option is replaced on every bind.
 * The click listener reads both when tapped, so it always uses the latest bound option.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.rating.vh;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import eu.syrelio.api.model.options.optionmodels.OptionRating;
import eu.syrelio.common.tracking.Tracking;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.Bindable;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionChangedCallback;
import eu.syrelio.features.main.bottomlayout.optionsrecyclerview.OptionsRecyclerViewAdapter;
import eu.syrelio.features.order.rating.OrderRatingActivity;
import eu.syrelio.storage.MultiOrderData;

public class RatingViewHolder extends RatingOptionViewViewHolder implements Bindable<OptionRating> {

  private OptionRating mOptionData;

  private final MultiOrderData mMultiOrderData;
  private final String mOrderID;

  public RatingViewHolder(View itemView, MultiOrderData orderData) {
    super(itemView);

    mMultiOrderData = orderData;
    // The id is captured once, so a recycled holder keeps the order id it saw when it was created,
    // even if the current package changes later.
    mOrderID = mMultiOrderData.getCurrentPackage().getOrder().getId();
  }

  /**
   * One listener exists per holder; it reads mOptionData at click time, so rebinding only needs to
   * set it again.
   */
  private final View.OnClickListener mOnRatingClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      Context context = vgLayout.getContext();
      Tracking.getInstance().track("ACTIVE_ORDER", "RATE_ORDER_SHOWED");
      context.startActivity(OrderRatingActivity.newIntent(context, mOptionData, mOrderID));
    }
  };

  @Override
  public void onBind(OptionRating model, OptionChangedCallback callback,
      @Nullable OptionsRecyclerViewAdapter adapter) {
    mOptionData = model;

    tvTitle.setText(model.getTitle());

    vgLayout.setOnClickListener(mOnRatingClickListener);

    // Fall back to the star icon when the option has none
    if(TextUtils.isEmpty(model.getIcon())) {
      // An empty or null icon name falls back to the star, so the row never asks the image view to
      // load an empty name.
      ivIcon.loadImage("icon-star");
    } else {
      ivIcon.loadImage(model.getIcon());
    }
  }

}
