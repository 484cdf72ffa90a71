/*
 * Caches the views of one history list row when RecyclerView creates the holder, so binding a
 * reused row needs no view lookups. The fields cover the driver image and info, a title, amount
 * and info text, and the departure and destination address blocks with a divider frame between
 * them. They also cover an options bar with two buttons.
 */
package eu.syrelio.features.menu.history.list.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;

/**
 * View Holder for {@link HistoryListAdapter}
 */
public class HistoryListAdapterViewHolder extends RecyclerView.ViewHolder {

    /**
     * vgOrder and vgDriverInfo are separate containers, so each can be shown or hidden on its own.
     */
    public final LinearLayout vgOrder;
    public final LinearLayout vgDriverInfo;
    public final FrameLayout vgImage;
    public final CircleTaxiImageView ivDriver;
    public final TextView tvTitle;
    public final TextView tvAmount;
    public final TextView tvInfo;
    public final LinearLayout vgStartAddress;
    public final ImageView ivStartAddressDots;
    public final ImageView ivDeparture;
    public final TextView tvDepartureStreet;
    public final TextView tvDepartureCity;
    public final FrameLayout vgAddressDivider;
    public final LinearLayout vgDestinationAddress;
    public final ImageView ivDestination;
    public final TextView tvDestinationStreet;
    public final TextView tvDestinationCity;
    /**
     * Options bar and its two buttons. These are cast to Button, so the row layout must declare
     * Button views, or subclasses, for both ids.
     */
    public final LinearLayout vgItemOptions;
    public final Button btStorno;
    public final Button btDetails;

    /**
     * Runs once per created holder, and super stores the item view. A lookup that finds no view
     * leaves its field null for every later bind of this holder.
     */
    public HistoryListAdapterViewHolder(View view) {
        super(view);

        vgOrder = (LinearLayout) view.findViewById(R.id.vgOrder);
        vgDriverInfo = (LinearLayout) view.findViewById(R.id.vgDriverInfo);
        vgImage = (FrameLayout) view.findViewById(R.id.vgImage);
        ivDriver = (CircleTaxiImageView) view.findViewById(R.id.ivDriver);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvAmount = (TextView) view.findViewById(R.id.tvAmount);
        tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        vgStartAddress = (LinearLayout) view.findViewById(R.id.vgStartAddress);
        ivStartAddressDots = (ImageView) view.findViewById(R.id.ivStartAddressDots);
        ivDeparture = (ImageView) view.findViewById(R.id.ivDeparture);
        tvDepartureStreet = (TextView) view.findViewById(R.id.tvDepartureStreet);
        tvDepartureCity = (TextView) view.findViewById(R.id.tvDepartureCity);
        vgAddressDivider = (FrameLayout) view.findViewById(R.id.vgAddressDivider);
        vgDestinationAddress = (LinearLayout) view.findViewById(R.id.vgDestinationAddress);
        ivDestination = (ImageView) view.findViewById(R.id.ivDestination);
        tvDestinationStreet = (TextView) view.findViewById(R.id.tvDestinationStreet);
        tvDestinationCity = (TextView) view.findViewById(R.id.tvDestinationCity);
        vgItemOptions = (LinearLayout) view.findViewById(R.id.vgItemOptions);
        btStorno = (Button) view.findViewById(R.id.btStorno);
        btDetails = (Button) view.findViewById(R.id.btDetails);
    }
}
