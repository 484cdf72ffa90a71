/*
 * Row holder for a RecyclerView adapter that caches the widgets of one list item, so binding a
 * recycled row only sets values on these fields.
 */
package eu.syrelio.features.addressselection.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class PlacesAdapterViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout vgBookmark;
    public final TaxiImageView ivIcon;
    public final LinearLayout vgIconOption;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final FrameLayout vgOption;
    public final ImageButton btBookmark;
    public final ImageButton btMore;
    public final TextView tvNotAllowedZip;

    public PlacesAdapterViewHolder(View v) {
        // Passing the row to the superclass makes it the itemView that RecyclerView recycles. The
        // lookups cast to the declared types in the same way as in the fragment holder, and a
        // missing id leaves its field null.
        super(v);
        vgBookmark = (LinearLayout) v.findViewById(R.id.vgBookmark);
        ivIcon = (TaxiImageView) v.findViewById(R.id.ivIcon);
        vgIconOption = (LinearLayout) v.findViewById(R.id.vgIconOption);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvSubtitle = (TextView) v.findViewById(R.id.tvSubtitle);
        vgOption = (FrameLayout) v.findViewById(R.id.vgOption);
        btBookmark = (ImageButton) v.findViewById(R.id.btBookmark);
        btMore = (ImageButton) v.findViewById(R.id.btMore);
        tvNotAllowedZip = (TextView) v.findViewById(R.id.tvNotAllowedZip);
    }

}
