/*
 * Holds direct references to the widgets of one inflated layout, each looked up once by id, so
 * callers reach a widget through a final field instead of searching the view tree again. The
 * fields are assigned only in the constructor and never reassigned, so one holder stays tied to
 * one inflated view for its whole life.
 */
package eu.syrelio.features.addressselection.vh;

import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import eu.syrelio.R;

public class AddressSelectionFragmentViewHolder {

    public final Toolbar toolbar;
    public final TextView tvToolbarTitle;
    public final TextView tvToolbarSubtitle;
    public final ImageView ivCircle;
    public final EditText etSearch;
    public final FrameLayout vgResetSearch;
    public final Button btAddressInput;
    public final LinearLayout cardPlaces;
    public final ProgressBar progressPlaces;
    public final RecyclerView addressList;
    public final NestedScrollView mainScroller;
    public final LinearLayout vgMyLocation;
    public final LinearLayout vgBookmarks;
    public final TextView tvBookmarksSubtitle;
    public final LinearLayout vgPois;
    public final TextView tvPoiSubtitle;
    public final CardView vgLastAddresses;
    public final RecyclerView lastAddressList;

    /**
     * Each lookup casts to the field's declared type, so a layout that uses a different widget
     * class for an id fails here with a ClassCastException. An id missing from the layout leaves
     * that field null, and later callers must allow for that. No lookup depends on another, so
     * their order does not matter.
     */
    public AddressSelectionFragmentViewHolder(View v) {
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        tvToolbarTitle = (TextView) v.findViewById(R.id.tvToolbarTitle);
        tvToolbarSubtitle = (TextView) v.findViewById(R.id.tvToolbarSubtitle);
        ivCircle = (ImageView) v.findViewById(R.id.ivCircle);
        etSearch = (EditText) v.findViewById(R.id.etSearch);
        vgResetSearch = (FrameLayout) v.findViewById(R.id.vgResetSearch);
        btAddressInput = (Button) v.findViewById(R.id.btAddressInput);
        cardPlaces = (LinearLayout) v.findViewById(R.id.cardPlaces);
        progressPlaces = (ProgressBar) v.findViewById(R.id.progressPlaces);
        addressList = (RecyclerView) v.findViewById(R.id.addressList);
        mainScroller = (NestedScrollView) v.findViewById(R.id.mainScroller);
        vgMyLocation = (LinearLayout) v.findViewById(R.id.vgMyLocation);
        vgBookmarks = (LinearLayout) v.findViewById(R.id.vgBookmarks);
        tvBookmarksSubtitle = (TextView) v.findViewById(R.id.tvBookmarksSubtitle);
        vgPois = (LinearLayout) v.findViewById(R.id.vgPois);
        tvPoiSubtitle = (TextView) v.findViewById(R.id.tvPoiSubtitle);
        vgLastAddresses = (CardView) v.findViewById(R.id.vgLastAddresses);
        lastAddressList = (RecyclerView) v.findViewById(R.id.lastAddressList);
    }

}
