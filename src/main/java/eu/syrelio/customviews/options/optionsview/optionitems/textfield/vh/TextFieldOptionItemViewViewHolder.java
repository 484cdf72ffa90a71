/*
 * Looks up the views of a text field option row once, when the holder is created: the outer
 * layout, the icon, the TextInputLayout and its edit text. Each lookup is cast to a widget type,
 * so the row layout must use these types for these IDs.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.textfield.vh;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;

public class TextFieldOptionItemViewViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout vgLayout;
    public final TaxiImageView ivIcon;
    public final TextInputLayout tilTextField;
    public final TextInputEditText etTextField;

    public TextFieldOptionItemViewViewHolder(View itemView) {
        super(itemView);
        vgLayout = (LinearLayout) itemView.findViewById(R.id.vgLayout);
        ivIcon = (TaxiImageView) itemView.findViewById(R.id.ivIcon);
        tilTextField = (TextInputLayout) itemView.findViewById(R.id.tilTextField);
        etTextField = (TextInputEditText) itemView.findViewById(R.id.etTextField);
    }

}
