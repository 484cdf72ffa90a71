package eu.syrelio.customviews.order.ratingview.vh;

import androidx.appcompat.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import eu.syrelio.R;
import eu.syrelio.customviews.payment.driverinfo.DriverInfoView;

/**
 * The view holder wrapper for the rating layout.
 */
public class RatingLayoutViewHolder {

    /**
     * The background view of the driver info.
     */
    public final DriverInfoView vgDriverInfo;

    /**
     * The button to add a driver as favorite.
     */
    public final AppCompatButton btAddSyvaNo;

    /**
     * The background view of the rating.
     */
    public final LinearLayout vgRating;

    /**
     * The container background view of the rating fragment.
     */
    public final FrameLayout vgRatingFragmentContainer;

    /**
     * Called with the base view of the rating layout.
     *
     * @param view - the base view of the rating layout
     */
    public RatingLayoutViewHolder(View view) {
        // vgDriverInfo is found as a DriverInfoView from the payment package, so the layout must
        // declare that custom view under this id. A plain layout there fails the assignment cast.
        this.vgDriverInfo = view.findViewById(R.id.vgDriverInfo);
        this.btAddSyvaNo = view.findViewById(R.id.btAddSyvaNo);
        this.vgRating = view.findViewById(R.id.vgRating);
        this.vgRatingFragmentContainer = view.findViewById(R.id.vgRatingFragmentContainer);
    }
}
