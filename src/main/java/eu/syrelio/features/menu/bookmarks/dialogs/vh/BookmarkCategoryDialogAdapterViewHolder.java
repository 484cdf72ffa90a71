/*
 * Looks up the category row's container, icon and title once from an inflated row so the adapter
 * can fill them; a field is null if the layout lacks that id.
 */
package eu.syrelio.features.menu.bookmarks.dialogs.vh;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class BookmarkCategoryDialogAdapterViewHolder  {

    public final RelativeLayout vgListLayout;
    public final TaxiImageView ivIcon;
    public final TextView tvTitle;

    public BookmarkCategoryDialogAdapterViewHolder(View root) {
        vgListLayout = root.findViewById(R.id.vgListLayout);
        ivIcon = root.findViewById(R.id.ivIcon);
        tvTitle = root.findViewById(R.id.tvTitle);
    }

}
