/*
 * Looks up the row layout, icon and title views once by their ids and keeps them in final fields
 * for one row of a phone-number choice list.
 */
package eu.syrelio.common.list.vh;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class PhoneNumberChoiceAdapterViewHolder {

    public final RelativeLayout vgListLayout;

    public final TaxiImageView ivIcon;

    public final TextView tvTitle;

    public PhoneNumberChoiceAdapterViewHolder(View view){
        // Each cast assumes the inflated row uses these view types for these ids.
        vgListLayout = (RelativeLayout) view.findViewById(R.id.vgListLayout);
        ivIcon = (TaxiImageView) view.findViewById(R.id.ivIcon);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
    }
}
