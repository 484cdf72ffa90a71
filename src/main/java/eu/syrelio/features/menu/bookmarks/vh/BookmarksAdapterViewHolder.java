/*
 * Caches the views of one bookmark list row for a RecyclerView adapter, so binding a recycled row
 * sets fields directly instead of searching the view tree again. The views are looked up once in
 * the constructor and kept as public final fields.
 */
package eu.syrelio.features.menu.bookmarks.vh;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class BookmarksAdapterViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout vgBookmark;
    public final LinearLayout vgIconOption;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvNotAllowedZip;
    public final FrameLayout vgOption;
    public final ImageButton btBookmark;
    public final ImageButton btMore;
    public final TaxiImageView ivIcon;

    public BookmarksAdapterViewHolder(View itemView) {
        // The base constructor must receive the row view, since RecyclerView tracks the holder
        // through it.
        super(itemView);
        vgBookmark = itemView.findViewById(R.id.vgBookmark);
        vgIconOption = itemView.findViewById(R.id.vgIconOption);
        vgOption = itemView.findViewById(R.id.vgOption);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
        btBookmark = itemView.findViewById(R.id.btBookmark);
        btMore = itemView.findViewById(R.id.btMore);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvNotAllowedZip = itemView.findViewById(R.id.tvNotAllowedZip);
    }
}
