/*
 * Looks up the views of the destination-address row once, when the holder is created, and exposes
 * them as final fields so subclasses can bind data without repeating findViewById. Each cast
 * assumes the inflated layout has a view of that id and type; an id missing from the layout leaves
 * its field null.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.destinationaddress.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;

public class DestinationAddressOptionItemViewViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout vgAddress;
    public final ImageView ivCircleArrival;
    public final ImageView ivDots;
    public final TextView tvArrivalAddressTitle;
    public final TextView tvArrivalAddressSubtitle;
    public final ImageView ivDeleteArrivalAddress;

    public DestinationAddressOptionItemViewViewHolder(View view) {
        super(view);

        vgAddress = (LinearLayout) view.findViewById(R.id.vgAddress);
        ivCircleArrival = (ImageView) view.findViewById(R.id.ivCircleArrival);
        ivDots = (ImageView) view.findViewById(R.id.ivDots);
        tvArrivalAddressTitle = (TextView) view.findViewById(R.id.tvArrivalAddressTitle);
        tvArrivalAddressSubtitle = (TextView) view.findViewById(R.id.tvArrivalAddressSubtitle);
        ivDeleteArrivalAddress = (ImageView) view.findViewById(R.id.ivDeleteArrivalAddress);
    }
}
