/*
 * Keeps direct references to the icon, title, checkbox and radio button of one row in the list
 * option dialog, found once from the row view so the row can be filled without searching the view
 * tree again.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.list.list.vh;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class ListDialogAdapterViewHolder {

    public final RelativeLayout vgListLayout;

    public final TaxiImageView ivIcon;

    public final CheckedTextView tvTitle;

    public final CheckBox cbCheck;

    public final RadioButton rbCheck;

    /**
     * Each cast assumes the row layout uses that id for a widget of the matching type.
     */
    public ListDialogAdapterViewHolder(View view) {
        vgListLayout = (RelativeLayout) view.findViewById(R.id.vgListLayout);
        ivIcon = (TaxiImageView) view.findViewById(R.id.ivIcon);
        tvTitle = (CheckedTextView) view.findViewById(R.id.tvTitle);
        cbCheck = (CheckBox) view.findViewById(R.id.cbCheck);
        rbCheck = (RadioButton) view.findViewById(R.id.rbCheck);
    }

}
