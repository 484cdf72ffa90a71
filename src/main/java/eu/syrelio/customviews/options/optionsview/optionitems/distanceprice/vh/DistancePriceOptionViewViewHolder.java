/*
 * Holds direct references to the views of one distance-and-price row, looked up once when the
 * holder is created so binding code never searches the layout again.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.distanceprice.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class DistancePriceOptionViewViewHolder extends RecyclerView.ViewHolder
{

    /**
     * Outer container that is shown or hidden as a whole; the subclass switches vgInformationData,
     * tvInformationLoading and tvInformationError so that one of them shows at a time.
     */
    public final FrameLayout vgInformations;
    public final RelativeLayout vgInformationData;
    public final TextView tvDistanceTime;
    public final TextView tvDistancePrice;
    public final TextView tvDistance;
    public final TextView tvInformationLoading;
    public final TextView tvInformationError;

    public DistancePriceOptionViewViewHolder(View view)
    {
        super(view);

        // findViewById returns null if the inflated layout lacks an id, and a wrong widget type
        // fails its cast here, at construction.
        vgInformations = (FrameLayout) view.findViewById(R.id.vgInformations);
        vgInformationData = (RelativeLayout) view.findViewById(R.id.vgInformationData);
        tvDistanceTime = (TextView) view.findViewById(R.id.tvDistanceTime);
        tvDistancePrice = (TextView) view.findViewById(R.id.tvDistancePrice);
        tvDistance = (TextView) view.findViewById(R.id.tvDistance);
        tvInformationLoading = (TextView) view.findViewById(R.id.tvInformationLoading);
        tvInformationError = (TextView) view.findViewById(R.id.tvInformationError);
    }
}
